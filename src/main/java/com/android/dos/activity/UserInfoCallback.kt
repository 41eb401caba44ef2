/*
 * Handles the user info request for a profile screen: on success it decrypts and parses the data
 * into a UserBean, stores it on the activity and binds it to the views; on failure it reports the
 * error and closes the screen.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.UserBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

/**
 * 用户信息请求回调：解密并解析返回的用户数据
 */
class UserInfoCallback(private val activity: UserInfoActivity) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val dataBean = GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), UserBean::class.java)
            activity.mUserBean = dataBean
            activity.bindUserInfo(dataBean)
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.handleError(t)
        activity.finish()
    }
}
