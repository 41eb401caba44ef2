/*
 * Runs as a one-argument Kotlin function on each location result. It fills the work city on the
 * basic-info screen only when the field has no text yet.
 */
package com.android.dos.activity;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.android.dos.ViewIds;
import com.android.dos.util.UserDataUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorkCityLocationCallback extends Lambda implements Function1 {
    final FillBasicInfoActivity activity;

    WorkCityLocationCallback(FillBasicInfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The argument must be an AMapLocation, or the cast throws ClassCastException. Unit is
     * returned because Kotlin expects it from the function.
     */
    @Override
    public Object invoke(Object o) {
        handleLocation((AMapLocation) o);
        return Unit.INSTANCE;
    }

    public final void handleLocation(AMapLocation it) {
        TextView workCity = (TextView) this.activity.findCachedView(ViewIds.tv_work_city);
        // The location is applied only if the field's text from getValidText is blank, so text the
        // user already entered is kept.
        if (kotlin.text.StringsKt.isBlank(UserDataUtils.getValidText(workCity))) {
            this.activity.showLocation(it);
        }

    }
}
