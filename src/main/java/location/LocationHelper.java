/*
 * Requests a single location fix and passes it to a caller function. Each call builds a new
 * location client with a LocationListenerAdapter, sets it to locate once using the latest fix, and
 * starts it. Only successful fixes reach the callback. On failure the caller is never called back.
 */
package location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationHelper {
    public static final LocationHelper instance = new LocationHelper();

    /**
     * A new client is made on every call and is not kept, so each request is independent of
     * earlier ones.
     */
    public final void requestLocation(Function1<? super AMapLocation, Unit> callback) {
        AMapLocationClient locationClient = new AMapLocationClient(Utils.getApp());
        locationClient.setLocationListener(new LocationListenerAdapter(callback));
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setOnceLocation(true);
        // With one-shot mode plus latest-fix mode, the client reports one fresh result and then
        // stops.
        option.setOnceLocationLatest(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationOption(option);
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    private LocationHelper() {
    }
}
