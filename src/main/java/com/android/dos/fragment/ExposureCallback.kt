/*
 * Handles the reply to a request made from HomeFragment. A zero error code hides the activity's
 * loading indicator and opens CExposureActivity, and a failed call shows the error through the
 * activity and then hides the indicator.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.CExposureActivity
import com.android.dos.base.BaseActivity

class ExposureCallback(private val fragment: HomeFragment) :
    RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        if (0 == response.error) {//成功
            (fragment.requireActivity() as BaseActivity).hideLoading()
            CExposureActivity.companion.start(fragment.requireActivity())
        }
    }

    override fun onFailure(t: Throwable) {
        // The base failure handling runs before the activity's own error display.
        super.onFailure(t)
        (fragment.requireActivity() as BaseActivity).handleError(t)
        (fragment.requireActivity() as BaseActivity).hideLoading()
    }

}
