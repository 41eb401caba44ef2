/*
 * Handles the message list response. On error code 0 the payload is decrypted with `DesCipher`,
 * parsed as `MsgListBean`, and summed into the system unread counter. The bean is then passed to
 * the optional callback.
 */
package com.android.dos.session

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.MsgListBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class MsgListCallback internal constructor(private val callback: ((MsgListBean) -> Unit)?) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (0 != response.error) return
        val bean = GsonHolder.INSTANCE.gson!!
            .fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                MsgListBean::class.java
            )
        // The system unread count is the sum of three counters, e.g. 2 + 3 + 1 gives 6.
        UnreadCounter.setSystemUnread(bean.beckoning + bean.see_record + bean.exchage_wx)
        // With a null callback, only the unread count is updated.
        callback?.invoke(bean)
    }
}
