/*
 * Handles the server's reply to a WeChat-number request from ExchangeMyWeChatFragment, whose
 * activity must be an ExchangeWechatListActivity. When the error code is 0, it hides the loading
 * view, shows desc as a toast, and decrypts and parses the data into ExchangeWeChatBean.DataBean.
 * It then passes u_wx_no to the optional callback. On failure the activity handles the error and
 * hides the loading view.
 */
package com.android.dos.fragment

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.activity.ExchangeWechatListActivity
import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.blankj.utilcode.util.ToastUtils

class WeChatReplyCallback(private val fragment: ExchangeMyWeChatFragment,
                               private val callback: ((String) -> Unit)?) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            (fragment.activity as ExchangeWechatListActivity).hideLoading()
            ToastUtils.showShort(response.desc)
            val gson = GsonHolder.INSTANCE.getGson()!!
            // the response data is encrypted and decoded before parsing
            val dataBean = gson.fromJson(DesCipher.decrypt(response.data.toByteArray()), ExchangeWeChatBean.DataBean::class.java)
            callback?.invoke(dataBean.u_wx_no)
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        (fragment.activity as ExchangeWechatListActivity).handleError(t)
        (fragment.activity as ExchangeWechatListActivity).hideLoading()
    }
}
