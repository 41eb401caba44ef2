// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.utils.TUIKitLog: the kit's log.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
