package com.android.dos;

/**
 * Declaration order sets each ordinal(), so reordering changes stored ordinals.
 */
public enum PopupType {
    USER_NOTICE,//用户公告
    TIP_POPUP//消息弹窗
}
