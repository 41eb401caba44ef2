/*
 * Handles the server reply to the education verification request that CertUploadCallback starts.
 * When error is 0, it hides loading, shows the server's desc, sets rz_xl on the cached user info
 * to UNDER_REVIEW and finishes the activity. A network failure hides loading and passes the
 * throwable to the activity's handleError.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.AuthStatus
import com.android.dos.base.BaseActivity
import com.android.dos.session.UserManager
import com.blankj.utilcode.util.ToastUtils

internal class CertSubmitCallback(private val owner: CertUploadCallback) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            (owner.fragment.requireActivity() as BaseActivity).hideLoading()
            ToastUtils.showShort(response.desc)
            val bean = UserManager.userInfoBean.value!!
            bean.setRz_xl(AuthStatus.UNDER_REVIEW.ordinal)
            UserManager.userInfoBean.value = bean
            (owner.fragment.requireActivity() as BaseActivity).finish()
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (owner.fragment.requireActivity() as BaseActivity).hideLoading()
        (owner.fragment.requireActivity() as BaseActivity).handleError(t)
    }
}
