/*
 * Receives the user data for MainActivity: on error 0 the encrypted data is decrypted, parsed as a
 * UserBean, and its user info and albums are published through UserManager.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.UserBean
import com.android.dos.data.DesCipher
import com.android.dos.data.JsonUtils
import com.android.dos.ext.handleError
import com.android.dos.session.UserManager

class OwnUserInfoCallback(val activity: MainActivity) : RetrofitCallback<BaseResult<String>>() {


    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        // Failures go to the activity's error handling; no loading view is hidden here.
        activity.handleError(t)

    }

    override fun onResponse(response: BaseResult<String>) {
        if (0 == response.error) {
            // A null data field or a null gson throws here.
            val userInfo: UserBean = JsonUtils.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), UserBean::class.java)
            UserManager.userInfoBean.value = userInfo.user_info
            UserManager.albumBean.value = userInfo.albums

        }

    }


}
