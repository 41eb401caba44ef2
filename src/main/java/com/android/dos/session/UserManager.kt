package com.android.dos.session

import com.amap.api.location.AMapLocation
import com.android.dos.bean.LoginBean
import com.android.dos.bean.UserBean
import com.google.gson.reflect.TypeToken

/**
 * The signed-in state: the login (kept across restarts), the current user's profile and album,
 * and the last location fix.
 */
object UserManager {

    val loginBean = SavedLiveData<LoginBean>("login_bean", LoginBean::class.java)

    val userInfoBean = ValueHolder<UserBean.UserInfoBean>()

    val albumBean = SavedLiveData<List<UserBean.AlbumsBean>>(
        "album_bean", object : TypeToken<List<UserBean.AlbumsBean>>() {}.type
    )

    var location: AMapLocation? = null

    /** Puts the saved login back into [loginBean]; true when there was one. */
    fun restoreLogin(): Boolean = loginBean.restore() != null
}
