/*
 * Shows an unread count in MainActivity. It shows or hides the badge on tab index 2 and sets that
 * badge's margin. On Huawei devices it also sends the count to the launcher's badge provider for
 * the app icon.
 */
package com.android.dos.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.android.dos.ViewIds;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.imsdk.utils.IMFunc;
import kotlin.jvm.internal.Intrinsics;

final class MainBadgeObserver implements Observer<Integer> {
    final MainActivity activity;

    MainBadgeObserver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onChanged(Integer num) {
        // Does nothing until the tab layout can be found, so a count that arrives before the view
        // exists is not shown on the tab or the icon.
        if (((CommonTabLayout) activity.findCachedView(ViewIds.tab)) == null) {
            return;
        }
        // A positive count goes to showMsg(2, count); zero or negative calls hideMsg(2). A null
        // count throws on unboxing.
        if (Intrinsics.compare(num.intValue(), 0) > 0) {
            ((CommonTabLayout) activity.findCachedView(ViewIds.tab)).showMsg(2, num.intValue());
        } else {
            ((CommonTabLayout) activity.findCachedView(ViewIds.tab)).hideMsg(2);
        }
        ((CommonTabLayout) activity.findCachedView(ViewIds.tab)).setMsgMargin(2, -8.0f, 2.0f);
        // 华为桌面图标角标
        if (IMFunc.isBrandHuawei()) {
            // Any exception from the launcher call is swallowed, so a launcher without this
            // provider does not break the tab badge update that has already happened.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("package", activity.getPackageName());
                bundle.putString("class", SplashActivity.class.getName());
                bundle.putInt("badgenumber", num.intValue());
                activity.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", (String) null, bundle);
            } catch (Exception unused) {
            }
        }
    }
}
