/*
 * Permission result handler for the location request. On grant, it logs the granted list and asks
 * the location helper instance for a location, passing a result handler that reads the user's
 * callback back from this object. On denial, it only logs both lists, so the user's callback is
 * not called.
 */
package com.android.dos.util;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

import location.LocationHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionCallback implements PermissionUtils.FullCallback {
    /**
     * May be null; read by LocationResultHandler once a location arrives.
     */
    final Function1<? super AMapLocation, Unit> callback;

    PermissionCallback(Function1<? super AMapLocation, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        LogUtils.d(permissionsGranted);
        LocationHelper.instance.requestLocation(new LocationResultHandler(this));
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        LogUtils.d(permissionsDeniedForever, permissionsDenied);
    }
}
