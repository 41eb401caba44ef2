// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.config.GeneralConfig: whether own
// one-to-one messages show their read state.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean showRead;

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
