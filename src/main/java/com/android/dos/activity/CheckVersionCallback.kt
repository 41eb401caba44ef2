/*
 * Handles the version-check reply for MainActivity. The payload is decrypted and parsed into a
 * CheckVersionUpdateBean, and the update dialog is shown through showVersionUpdate only when error
 * is 0 and is_update is 1. Failures go to handleError.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.CheckVersionUpdateBean
import com.android.dos.data.DesCipher
import com.android.dos.data.JsonUtils
import com.android.dos.ext.handleError
import com.android.dos.fragment.VersionUpdateDialogHelper.showVersionUpdate

class CheckVersionCallback(val activity: MainActivity) : RetrofitCallback<BaseResult<String>>() {

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.handleError(t)
    }

    override fun onResponse(response: BaseResult<String>) {
        // Parsing runs before the error code is checked, so the payload is decrypted and parsed on
        // every reply, whatever its error code.
        val result: CheckVersionUpdateBean = JsonUtils.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), CheckVersionUpdateBean::class.java)
        if (0 == response.error) {
            if (1 == result.is_update) {
                showVersionUpdate(activity, result)
            }
        }
    }

}
