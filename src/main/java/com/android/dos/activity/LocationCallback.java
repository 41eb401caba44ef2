package com.android.dos.activity;

import com.amap.api.location.AMapLocation;

/**
 * Function adapter: a(Object) casts its argument to AMapLocation and forwards it to
 * CompleteInfoActivity.onLocationResult.
 */
final class LocationCallback extends e.f.b.k implements e.f.a.l {
    final CompleteInfoActivity activity;

    LocationCallback(CompleteInfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object a(Object value) {
        onLocation((AMapLocation) value);
        return kotlin.Unit.INSTANCE;
    }

    public final void onLocation(AMapLocation aMapLocation) {
        e.f.b.j_2.b(aMapLocation, "it");
        activity.fillHometownFromLocation(aMapLocation);
    }
}
