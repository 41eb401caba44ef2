/*
 * Adapts a Kotlin one-argument function so that a location result fills in the hometown fields of
 * a CompleteInfoActivity.
 */
package com.android.dos.activity;

import com.amap.api.location.AMapLocation;

/**
 * Function adapter: invoke(Object) casts its argument to AMapLocation and forwards it to
 * CompleteInfoActivity.onLocationResult.
 */
final class LocationCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final CompleteInfoActivity activity;

    LocationCallback(CompleteInfoActivity activity) {
        // Arity 1 marks this lambda as taking one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        onLocation((AMapLocation) value);
        // Function1 must return a value, so Unit is returned after the side effect.
        return kotlin.Unit.INSTANCE;
    }

    public final void onLocation(AMapLocation aMapLocation) {
        // Throws on a null location before anything is filled in.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(aMapLocation, "it");
        activity.fillHometownFromLocation(aMapLocation);
    }
}
