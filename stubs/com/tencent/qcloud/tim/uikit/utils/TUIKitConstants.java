// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.utils.TUIKitConstants: escapes a name
// for text that is later read as HTML.
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

public class TUIKitConstants {
    public static String covert2HTMLString(String original) {
        return TextUtils.htmlEncode(original);
    }
}
