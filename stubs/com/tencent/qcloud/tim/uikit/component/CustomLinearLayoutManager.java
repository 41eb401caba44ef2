// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager:
// the vertical layout manager of the message list.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
