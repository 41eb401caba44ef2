/*
 * Applies saved partner criteria to the cached user profile once the server confirms the update.
 * The values are captured when the callback is built, so the profile gets the constructor's
 * arguments, not later screen state. On error code 0 they are written onto the current user info
 * bean, republished through setValue, and the screen closes. A network failure hides loading and
 * passes the error to the activity's handler.
 */
package com.android.dos.activity;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitCallback;
import com.android.dos.base.BaseActivity;
import com.android.dos.bean.UserBean;
import com.android.dos.session.UserManager;

public final class SpouseCriteriaUpdateCallback extends RetrofitCallback<BaseResult<String>> {
    final SelectSpouseStandardActivity activity;
    final String age;
    final String workArea;
    final String income;
    final String education;
    final String height;
    final String hometown;
    /**
     * marHistory and haveChildren are int codes, unlike the string criteria above.
     */
    final int marHistory;
    final int haveChildren;

    SpouseCriteriaUpdateCallback(SelectSpouseStandardActivity activity, String age, String workArea, String income, String education, String height, String hometown, int marHistory, int haveChildren) {
        super();
        this.activity = activity;
        this.age = age;
        this.workArea = workArea;
        this.income = income;
        this.education = education;
        this.height = height;
        this.hometown = hometown;
        this.marHistory = marHistory;
        this.haveChildren = haveChildren;
    }

    @Override
    public void onResponse(BaseResult<String> response) {
        if (response.getError() == 0) {
            this.activity.hideLoading();
            // The bean is changed in place and then set again, because the setValue call is what
            // publishes the change to observers.
            UserBean.UserInfoBean userInfo = UserManager.INSTANCE.getUserInfoBean().getValue();
            userInfo.setZo_age(this.age);
            userInfo.setZo_work_area(this.workArea);
            userInfo.setZo_income(this.income);
            userInfo.setZo_education(this.education);
            userInfo.setZo_height(this.height);
            userInfo.setZo_hometown(this.hometown);
            userInfo.setZo_mar_history(this.marHistory);
            userInfo.setZo_have_children(this.haveChildren);
            UserManager.INSTANCE.getUserInfoBean().setValue(userInfo);
            this.activity.finish();
        }

    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
        this.activity.hideLoading();
        BaseActivity.handleError$default(this.activity, t, null, 2, null);
    }
}
