package com.android.dos.session

import com.tencent.mmkv.MMKV

/** The MMKV stores: one for the app, one per signed-in user. */
object MmkvHolder {

    val defaultMmkv: MMKV
        get() = MMKV.defaultMMKV()

    val userMmkv: MMKV
        get() = MMKV.mmkvWithID("user_" + UserManager.loginBean.value!!.uid)
}
