/*
 * Requests the location permission group and, if it is granted, a location fix, which goes to an
 * optional callback through a PermissionCallback.
 */
package com.android.dos.util;

import com.amap.api.location.AMapLocation;
import com.android.dos.base.BaseActivity;
import com.blankj.utilcode.util.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationHelper {
    public static final void requestLocation(BaseActivity activity, Function1<? super AMapLocation, Unit> callback) {
        PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{"LOCATION"});
        permissionUtils.callback(new PermissionCallback(callback));
        permissionUtils.request();
    }

    /**
     * Kotlin default-argument bridge: when bit 0 of mask is set, the callback was omitted and
     * becomes null, so a location is still stored but nobody else is notified.
     */
    public static void requestLocation$default(BaseActivity baseActivity, Function1 callback, int mask, Object obj) {
        if ((mask & 1) != 0) {
            callback = null;
        }
        requestLocation(baseActivity, callback);
    }
}
