/*
 * Turns a payment result message on the given looper into a PayResult and publishes it through
 * PayManager's result LiveData.
 */
package app.pay.alipay

import android.os.Handler
import android.os.Looper
import android.os.Message
import pay.PayResult
import com.android.base.pay.bean.AliPayResult

class AliPayHandler internal constructor(looper: Looper) : Handler(looper) {

    @Suppress("UNCHECKED_CAST")
    override fun handleMessage(msg: Message) {
        val payResult = AliPayResult(msg.obj as Map<String?, String?>)

        // Success means status "9000"; the same status string is parsed with toInt to fill the
        // code field.
        PayManager.instance.getResultLiveData()
                .setValue(PayResult("9000" == payResult.getResultStatus(), "ALIPAY", payResult.getResultStatus().toInt(), payResult.getMemo()))
    }
}
