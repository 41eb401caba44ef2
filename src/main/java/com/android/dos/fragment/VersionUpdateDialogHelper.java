package com.android.dos.fragment;

import android.os.Bundle;

import com.android.dos.bean.CheckVersionUpdateBean;

public final class VersionUpdateDialogHelper {
    public static final void showVersionUpdate(androidx.fragment.app.FragmentActivity activity, CheckVersionUpdateBean checkVersionUpdateBean) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "$this$showVersionUpdate");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(checkVersionUpdateBean, "dataBean");
        // Shows nothing unless findFragmentByTag returns null for "versionUpdate", the same tag that show()
        // uses. This keeps repeated calls from stacking dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag("versionUpdate") == null) {
            VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("versionUpdateData", checkVersionUpdateBean);
            versionUpdateDialog.setArguments(bundle);
            versionUpdateDialog.show(activity.getSupportFragmentManager(), "versionUpdate");
        }
    }
}
