/*
 * Finishes a login request. On success it hides loading, decrypts and parses the data into a
 * LoginBean, logs the uid, saves the bean through UserManager and navigates away from the login
 * screen. On failure it hides loading and reports the error.
 */
package com.android.dos.activity

import android.util.Log
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.LoginBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.session.UserManager

class LoginCallback(
    private val activity: LoginActivity
) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            activity.hideLoading()
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                LoginBean::class.java
            )
            Log.e(LoginActivity.TAG, "uid: " + bean.uid)
            UserManager.loginBean.save(bean)
            // A sex value of 0 sends the user to fill in basic info first; any other value goes
            // straight to the main screen.
            if (0 == bean.sex) {
                activity.navigateToFillBasicInfo()
            } else {
                activity.navigateToMain()
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.hideLoading()
        activity.handleError(t)
    }
}
