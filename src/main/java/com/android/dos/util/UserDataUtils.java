/*
 * Converts profile fields between the Chinese option labels shown in the UI and integer codes, and
 * reads login and user info from the user manager for status checks. Each parse method maps the
 * known labels to codes starting at 1 and anything else to 0. Each toText method maps those codes
 * back and turns null or unknown codes into 保密. Drinking and smoking use the same four labels.
 */
package com.android.dos.util;

import android.widget.TextView;

import com.android.dos.AuthStatus;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;

import kotlin.text.StringsKt;

public final class UserDataUtils {
    /**
     * Example: 偶尔 gives 2, and null gives 0, because equals is called on the literal.
     */
    public static final int parseDrinkingLevel(String text) {
        if ("从不".equals(text)) {
            return 1;
        }
        if ("偶尔".equals(text)) {
            return 2;
        }
        if ("经常".equals(text)) {
            return 3;
        }
        return "看应酬情况".equals(text) ? 4 : 0;
    }

    /**
     * Example: age 28, height 170, city "x" gives "28岁  |  170cm  |  x". Age 28 alone gives "28岁
     * |  ", and zero or negative values are skipped.
     */
    public static final String buildProfileSummary(int age, int height, String city) {
        // Each present part is appended with its separator, so the result depends only on which
        // values are positive or non-blank.
        StringBuilder sb = new StringBuilder();
        if (age > 0) {
            sb.append(age + "岁" + "  |  ");
        }
        if (height > 0) {
            sb.append(height + "cm" + "  |  ");
        }
        if (!(city == null || StringsKt.isBlank(city))) {
            sb.append(city);
        }
        return sb.toString();
    }

    /**
     * Returns empty text when the view still shows the 请选择 prompt, so a picker with no choice
     * counts as empty.
     */
    public static final String getValidText(TextView textView) {
        String text = textView.getText().toString();
        return "请选择".equals(text) ? "" : text;
    }

    public static final String drinkingLevelToText(Integer drinkingLevel) {
        // Inverse of parseDrinkingLevel; 0 and null both give 保密.
        return (drinkingLevel != null && 1 == drinkingLevel.intValue()) ? "从不" : (drinkingLevel != null && 2 == drinkingLevel.intValue()) ? "偶尔" : (drinkingLevel != null && 3 == drinkingLevel.intValue()) ? "经常" : (drinkingLevel != null && 4 == drinkingLevel.intValue()) ? "看应酬情况" : "保密";
    }

    public static final boolean isVip() {
        // getValue may be null before user info loads; that case counts as not VIP.
        UserBean.UserInfoBean value = UserManager.INSTANCE.getUserInfoBean().getValue();
        return value != null && 1 == value.getIs_vip();
    }

    /**
     * Example: 离异 gives 2, and any other label, including 保密, gives 0.
     */
    public static final int parseMaritalStatus(String text) {
        if ("从未结婚".equals(text)) {
            return 1;
        }
        if ("离异".equals(text)) {
            return 2;
        }
        return "丧偶".equals(text) ? 3 : 0;
    }

    /**
     * Returns true unless rz_status is 1; in that case it needs rz_jf equal to 1, and null user
     * info gives false. The login bean must be present, or this throws NullPointerException.
     */
    public static final boolean isRealNameVerified() {
        LoginBean value = UserManager.INSTANCE.getLoginBean().getValue();
        int rz_status = value.getRz_status();
        boolean result = true;
        if (rz_status == 1) {
            UserBean.UserInfoBean value2 = UserManager.INSTANCE.getUserInfoBean().getValue();
            if (value2 == null || value2.getRz_jf() != 1) {
                result = false;
            }
        }
        return result;
    }

    public static final String maritalStatusToText(Integer maritalStatus) {
        // Inverse of parseMaritalStatus; codes outside 1 to 3 give 保密.
        return (maritalStatus != null && 1 == maritalStatus.intValue()) ? "从未结婚" : (maritalStatus != null && 2 == maritalStatus.intValue()) ? "离异" : (maritalStatus != null && 3 == maritalStatus.intValue()) ? "丧偶" : "保密";
    }

    /**
     * True when rz_sf is at least the ordinal of UNDER_REVIEW, so that status and every later one
     * in the enum order count. User info must not be null.
     */
    public static final boolean isReviewPassed() {
        int reviewOrdinal = AuthStatus.UNDER_REVIEW.ordinal();
        UserBean.UserInfoBean value = UserManager.INSTANCE.getUserInfoBean().getValue();
        return reviewOrdinal <= value.getRz_sf();
    }

    /**
     * Example: 有 gives 1, 没有 gives 2, anything else 0.
     */
    public static final int parseOwnership(String text) {
        if ("有".equals(text)) {
            return 1;
        }
        return "没有".equals(text) ? 2 : 0;
    }

    public static final String ownershipToText(Integer ownership) {
        // Inverse of parseOwnership; null or 0 gives 保密.
        return (ownership != null && 1 == ownership.intValue()) ? "有" : (ownership != null && 2 == ownership.intValue()) ? "没有" : "保密";
    }

    /**
     * 男 gives 1, 女 gives 2, and any other text, including null, gives 0.
     */
    public static final int parseGender(String text) {
        if ("男".equals(text)) {
            return 1;
        }
        return "女".equals(text) ? 2 : 0;
    }

    public static final String genderToText(Integer sex) {
        // Inverse of parseGender, so a stored 0 is shown as 保密.
        return (sex != null && 1 == sex.intValue()) ? "男" : (sex != null && 2 == sex.intValue()) ? "女" : "保密";
    }

    /**
     * Same label-to-code table as parseDrinkingLevel.
     */
    public static final int parseSmokingLevel(String text) {
        if ("从不".equals(text)) {
            return 1;
        }
        if ("偶尔".equals(text)) {
            return 2;
        }
        if ("经常".equals(text)) {
            return 3;
        }
        return "看应酬情况".equals(text) ? 4 : 0;
    }

    public static final String smokingLevelToText(Integer smokingLevel) {
        // Inverse of parseSmokingLevel; null or unknown codes give 保密.
        return (smokingLevel != null && 1 == smokingLevel.intValue()) ? "从不" : (smokingLevel != null && 2 == smokingLevel.intValue()) ? "偶尔" : (smokingLevel != null && 3 == smokingLevel.intValue()) ? "经常" : (smokingLevel != null && 4 == smokingLevel.intValue()) ? "看应酬情况" : "保密";
    }
}
