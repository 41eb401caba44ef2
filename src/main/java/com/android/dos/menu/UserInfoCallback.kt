/*
 * Refreshes the cached user data. When error is 0, the reply is decrypted and parsed into a
 * UserBean, and its user_info and albums are stored in UserManager's holders. Any other error code
 * leaves both holders unchanged.
 */
package com.android.dos.menu

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.UserBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.session.UserManager

class UserInfoCallback : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val userData =
                GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), UserBean::class.java)
            UserManager.userInfoBean.value = userData.user_info
            UserManager.albumBean.value = userData.albums
        }
    }
}
