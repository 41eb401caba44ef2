/*
 * Guide kinds; its single constant is the complete-personal-info prompt.
 */
package com.android.dos;

public enum GuideType {
    USER_COMPLETE_INFO//完善个人信息
}
