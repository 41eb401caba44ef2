/*
 * Handles the reply to the car certification submit that CarUploadCallback enqueues. A zero error
 * code hides loading, shows the reply's desc, sets the cached user info's rz_cz to the
 * UNDER_REVIEW ordinal, posts it and closes the activity. A failure hides loading and passes the
 * error to the activity.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.AuthStatus
import com.android.dos.base.BaseActivity
import com.android.dos.bean.UserBean
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ToastUtils

class CarSubmitCallback internal constructor(private val outer: CarUploadCallback) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        // A nonzero code returns here, so loading stays visible.
        if (0 != response.error) return
        (outer.fragment.requireActivity() as BaseActivity).hideLoading()
        ToastUtils.showShort(response.desc)
        val userInfo: UserBean.UserInfoBean = UserManager.userInfoBean.value!!
        userInfo.rz_cz = AuthStatus.UNDER_REVIEW.ordinal
        UserManager.userInfoBean.postValue(userInfo)
        (outer.fragment.requireActivity() as BaseActivity).finish()
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (outer.fragment.requireActivity() as BaseActivity).hideLoading()
        (outer.fragment.requireActivity() as BaseActivity).handleError(t)
    }
}
