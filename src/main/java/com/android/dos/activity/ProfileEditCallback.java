/*
 * Applies a successful profile edit to the locally cached user info. It holds the submitted
 * values, and when the server reports error 0 it copies them onto the UserManager bean, writes
 * that bean back through setValue, and closes the editor. When the error code is not 0, this
 * override does nothing further. On a transport failure it stops loading and hands the throwable
 * to the activity.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;

import kotlin.text.StringsKt;

public final class ProfileEditCallback extends RetrofitCallback<BaseResult<String>> {
    final EditMyAllInfoActivity activity;
    /**
     * These fields hold the values as they were submitted, so the cache matches what the server
     * received.
     */
    final String nickname;
    final String height;
    final String education;
    final String wxNo;
    final String job;
    final String annualIncome;
    final String city;
    final String hometown;
    final int marHistory;
    final String marTime;
    final int haveChildren;
    final int isSmoke;
    final int isDrink;

    ProfileEditCallback(EditMyAllInfoActivity activity, String nickname, String height,
            String education, String wxNo, String job, String annualIncome, String city, String hometown,
            int marHistory, String marTime, int haveChildren, int isSmoke, int isDrink) {
        this.activity = activity;
        this.nickname = nickname;
        this.height = height;
        this.education = education;
        this.wxNo = wxNo;
        this.job = job;
        this.annualIncome = annualIncome;
        this.city = city;
        this.hometown = hometown;
        this.marHistory = marHistory;
        this.marTime = marTime;
        this.haveChildren = haveChildren;
        this.isSmoke = isSmoke;
        this.isDrink = isDrink;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        // Error code 0 is the only success case.
        if (response.getError() == 0) {
            activity.hideLoading();
            UserBean.UserInfoBean bean = UserManager.INSTANCE.getUserInfoBean().getValue();
            String avatarUrl = activity.getAvatarUrl();
            // The avatar is replaced only when an upload set a non-blank URL, and otherwise the
            // old header_url stays.
            if (avatarUrl != null && !StringsKt.isBlank(avatarUrl)) {
                bean.setHeader_url(activity.getAvatarUrl());
            }
            bean.setNickname(nickname);
            // Blank text keeps the stored height, and non-numeric text makes parseInt throw.
            if (!StringsKt.isBlank(height)) {
                bean.setHeight(Integer.parseInt(height));
            }
            bean.setEducation(education);
            bean.setWx_no(wxNo);
            bean.setJob(job);
            bean.setAnnual_income(annualIncome);
            bean.setCity(city);
            bean.setHometown(hometown);
            bean.setMar_history(marHistory);
            bean.setMar_time(marTime);
            bean.setHave_children(haveChildren);
            bean.setIs_smoke(isSmoke);
            bean.setIs_drink(isDrink);
            // The edited object is written back so that anything reading the user info gets the
            // new values.
            UserManager.INSTANCE.getUserInfoBean().setValue(bean);
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The base handling runs first, then loading stops, then the activity reports the error.
        super.onFailure(t);
        activity.hideLoading();
        activity.handleError(t);
    }
}
