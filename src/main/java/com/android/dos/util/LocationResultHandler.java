/*
 * Function object handed to the location helper. Each received location is first stored on the
 * user manager and then passed to the callback held by the owning permission callback, if that
 * callback is not null.
 */
package com.android.dos.util;

import com.amap.api.location.AMapLocation;
import com.android.dos.session.UserManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationResultHandler extends Lambda<Unit> implements Function1<AMapLocation, Unit> {
    final PermissionCallback owner;

    LocationResultHandler(PermissionCallback owner) {
        // Arity 1, for the single location parameter.
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(AMapLocation location) {
        handleLocation(location);
        return Unit.INSTANCE;
    }

    public final void handleLocation(AMapLocation location) {
        // Storing comes first, so a callback that reads the user manager already sees the new
        // location.
        UserManager.INSTANCE.setLocation(location);
        Function1<? super AMapLocation, Unit> callback = owner.callback;
        if (callback != null) {
            callback.invoke(location);
        }
    }
}
