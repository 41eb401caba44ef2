/*
 * Decrypts and parses the unread-moment reply into a MomentUnreadBean and hands it to the optional
 * callback. A nonzero error code or a null callback means nothing further happens, and transport
 * failures get only the base handling.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.MomentUnreadBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class MomentUnreadCallback(private val callback: ((MomentUnreadBean) -> Unit)?) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        if (0 == response.error) {//成功
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray(Charsets.UTF_8)),
                MomentUnreadBean::class.java
            )
            callback?.invoke(bean)
        }
    }
}
