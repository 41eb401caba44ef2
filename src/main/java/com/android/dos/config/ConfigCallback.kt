/*
 * Stores the app configuration from a successful response: the string payload is decrypted with
 * `DesCipher`, parsed as `ConfigBean` by the shared Gson, and assigned to `ConfigHolder.config`.
 */
package com.android.dos.config

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.ConfigBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class ConfigCallback internal constructor() : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        // Any non-zero error code returns early and leaves the previous `ConfigHolder.config` in
        // place.
        if (0 != response.error) return
        ConfigHolder.config = GsonHolder.INSTANCE.gson!!
            .fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                ConfigBean::class.java
            )
    }
}
