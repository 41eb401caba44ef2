package location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import kotlin.jvm.functions.Function1;

/**
 * Filters location results, forwarding only non-null fixes with error code 0 to the wrapped
 * function.
 */
final class LocationListenerAdapter implements AMapLocationListener {
    final Function1 callback;

    LocationListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    // Only successful fixes are passed on to the callback.
    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            this.callback.invoke(aMapLocation);
        }

    }
}
