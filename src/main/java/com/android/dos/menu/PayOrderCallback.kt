/*
 * Handles the server's order reply. The reply data is decrypted with DesCipher and parsed into a
 * PayOrderBean, which is handed with orderNo to PayManager; the payment outcome comes back through
 * ShareResultHandler.
 */
package com.android.dos.menu

import app.pay.alipay.PayManager
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.base.pay.bean.PayOrderBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.blankj.utilcode.util.ToastUtils

class PayOrderCallback(@JvmField val fragment: PayMethodPopup, private val orderNo: String) :
    RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            PayMethodPopup.contextOf(fragment).hideLoading()
            val orderBean =
                GsonHolder.INSTANCE.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), PayOrderBean::class.java)
            PayManager.instance.startPay(PayMethodPopup.contextOf(fragment), orderNo, orderBean, ShareResultHandler(this) as (pay.PayResult) -> Unit)
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        PayMethodPopup.contextOf(fragment).hideLoading()
        // The toast tells the user that the order could not be fetched.
        ToastUtils.showShort("订单拉取失败")
    }
}
