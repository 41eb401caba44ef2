// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.component.face.FaceManager: shows a
// message text. The stand-in ships no emoji pictures, so emoji codes stay as they were typed.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {
    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        textView.setText(content);
    }
}
