/*
 * Handles the heart-list request sent by MessageFragment. When the error code is zero, it hides
 * the loading indicator and opens HeartListActivity. When the request fails, it reports the error
 * and hides the indicator.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.HeartListActivity
import com.android.dos.base.BaseActivity

class HeartListOpenCallback(private val fragment:MessageFragment) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        // The response body is never read; only error == 0 decides whether the list screen opens.
        if (response.error == 0) {
            (fragment.requireActivity() as BaseActivity).hideLoading()
            HeartListActivity.start(fragment.requireActivity())
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (fragment.requireActivity() as BaseActivity).handleError(t)
        (fragment.requireActivity() as BaseActivity).hideLoading()
    }
}
