/*
 * Reduces the server's shield check to a success-only signal. The listener is invoked with true
 * when error is 0 and is not called otherwise. A failed request hides the top activity's loading
 * indicator and passes the throwable to handleError.
 */
package com.android.dos.chat

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils

typealias ChatPermissionListener = (ok: Boolean) -> Unit

class ChatPermissionCallback(private val callback: ChatPermissionListener?) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            callback?.invoke(true)
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (ActivityUtils.getTopActivity() as BaseActivity).hideLoading()
        (ActivityUtils.getTopActivity() as BaseActivity).handleError(t)
    }
}
