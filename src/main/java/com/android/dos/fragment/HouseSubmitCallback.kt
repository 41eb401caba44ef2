/*
 * Completes house verification once the server accepts the form. When the error code is zero, it
 * hides loading, shows the server's message, marks the user's rz_fz as under review and finishes
 * the hosting activity. When the request fails, it hides loading and reports the error.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.AuthStatus
import com.android.dos.base.BaseActivity
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ToastUtils

class HouseSubmitCallback(private val uploader: HouseUploadCallback) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            (uploader.fragment.requireActivity() as BaseActivity).hideLoading()
            ToastUtils.showShort(response.desc)
            val userInfo = UserManager.userInfoBean.value!!
            // rz_fz stores the UNDER_REVIEW ordinal. The edited object is then set back on
            // userInfoBean.value, not only mutated in place.
            userInfo.rz_fz = AuthStatus.UNDER_REVIEW.ordinal
            UserManager.userInfoBean.value = userInfo
            (uploader.fragment.requireActivity() as BaseActivity).finish()
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (uploader.fragment.requireActivity() as BaseActivity).hideLoading()
        (uploader.fragment.requireActivity() as BaseActivity).handleError(t)
    }
}
