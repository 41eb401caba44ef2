/*
 * Handles the seeUserInfo response: for error code 0 it decrypts the string payload with
 * DesCipher, parses it into a UserBean and publishes the user info and albums to UserManager's
 * LiveData, while other codes change nothing.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.UserBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.session.UserManager

/**
 * 请求会员个人用户数据
 *
 * 说明：请求成功后解密数据，分别更新UserInfo和Albums.
 */
internal class UserInfoCallback : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val userBean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray(Charsets.UTF_8)),
                UserBean::class.java
            )
            UserManager.userInfoBean.value = userBean.user_info
            UserManager.albumBean.value = userBean.albums
        }
    }
}
