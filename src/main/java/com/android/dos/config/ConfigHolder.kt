package com.android.dos.config

import com.android.dos.api.ApiProvider
import com.android.dos.bean.ConfigBean

/** The app settings from getconfig, fetched once at start. */
object ConfigHolder {

    var config: ConfigBean? = null

    fun fetchConfig() {
        ApiProvider.createAppApi().getConfig().enqueue(ConfigCallback())
    }
}
