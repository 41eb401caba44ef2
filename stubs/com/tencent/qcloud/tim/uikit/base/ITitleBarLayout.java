// Stand-in for TUIKit 4.x interface com.tencent.qcloud.tim.uikit.base.ITitleBarLayout: the chat
// title bar. The app only titles the middle.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface ITitleBarLayout {
    enum POSITION {
        MIDDLE
    }

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    void setTitle(String title, POSITION position);

    TextView getMiddleTitle();

    ImageView getRightIcon();

    void setLeftIcon(int resId);

    void setRightIcon(int resId);
}
