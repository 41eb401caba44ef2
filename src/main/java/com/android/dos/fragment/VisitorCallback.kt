/*
 * Reacts to a request started from `HomeFragment`. On error code 0 it hides the hosting
 * `BaseActivity`'s loading indicator and opens `VisitorListActivity`. On failure it passes the
 * throwable to `handleError` and then hides loading. The fragment must still be attached, since
 * every path calls `requireActivity()`.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.VisitorListActivity
import com.android.dos.base.BaseActivity

class VisitorCallback internal constructor(private val fragment: HomeFragment) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        // A non-zero error code returns before any UI change.
        if (0 != response.error) return
        (fragment.requireActivity() as BaseActivity).hideLoading()
        VisitorListActivity.start(fragment.requireActivity())
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (fragment.requireActivity() as BaseActivity).handleError(t)
        (fragment.requireActivity() as BaseActivity).hideLoading()
    }
}
