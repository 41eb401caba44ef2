/*
 * Handles the user online-status reply. On a zero error code it hides loading, decrypts and parses
 * the payload into a UserOnlineBean and hands it to the optional listener. On failure it hides
 * loading and calls handleError.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.UserOnlineBean
import com.android.dos.data.DesCipher
import com.android.dos.data.JsonUtils
import com.android.dos.ext.handleError

class UserOnlineCallback(val activity: UserInfoActivity, val listener: ((UserOnlineBean) -> Unit)?) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {

        if (0 != response.error) {
            return
        }

        activity.hideLoading()
        val userOnlineBean: UserOnlineBean = JsonUtils.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), UserOnlineBean::class.java)
        // With a null listener the parsed bean is dropped.
        listener?.invoke(userOnlineBean)
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.hideLoading()
        activity.handleError(t)
    }

}
