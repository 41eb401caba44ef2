/*
 * Reports the outcome of a MomentFragment request. A zero error code hides loading, shows the
 * reply's desc and runs onSuccess when it is given. A failure hands the error to MainActivity and
 * then hides loading.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.MainActivity
import com.blankj.utilcode.util.ToastUtils

class LikeToggleCallback(
    private val fragment: MomentFragment,
    private val onSuccess: (() -> Unit)?
) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        if (0 == response.error) {//成功
            (fragment.activity as MainActivity).hideLoading()
            ToastUtils.showShort(response.desc)
            onSuccess?.invoke()
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (fragment.activity  as MainActivity).handleError(t)
        (fragment.activity  as MainActivity).hideLoading()
    }

}
