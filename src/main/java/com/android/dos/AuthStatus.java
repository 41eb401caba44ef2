package com.android.dos;

/**
 * Declaration order sets each ordinal(), so reordering changes stored ordinals.
 */
public enum AuthStatus {
    NOT_APPLIED,//未申请
    UNDER_REVIEW,//审核中
    AUTHENTICATED,//已认证
    AUTHENTICATION_FAILED//认证失败
}
