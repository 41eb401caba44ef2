/*
 * Handles the server check made before HomeFragment enters the VIP area. An error code of 0 hides
 * the loading indicator and starts VipAreaActivity, while a failed request reports the error and
 * also hides the indicator.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.VipAreaActivity
import com.android.dos.base.BaseActivity

class VipAreaCallback(private val fragment: HomeFragment) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            (fragment.requireActivity() as BaseActivity).hideLoading()
            VipAreaActivity.start(fragment.requireActivity())
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (fragment.requireActivity() as BaseActivity).handleError(t)
        (fragment.requireActivity() as BaseActivity).hideLoading()
    }
}
