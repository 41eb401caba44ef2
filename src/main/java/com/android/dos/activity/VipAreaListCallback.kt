/*
 * Handles the VIP area list reply. On error 0, the data string is decrypted with DesCipher, parsed
 * into a VipAreaBean by the shared Gson and put into the activity's adapter. Any other error code
 * changes nothing. A failure runs the activity's error handling before loading hides.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.VipAreaBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.ext.handleError

class VipAreaListCallback(
    private val activity: VipAreaActivity
) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            val vipAreaBean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()), VipAreaBean::class.java
            )
            // Page 1 replaces the rows, while any other page, such as 2, appends to them.
            if (1 == activity.page) {
                activity.vipAreaAdapter.replaceData(vipAreaBean.userinfo)
            } else {
                activity.vipAreaAdapter.addData(vipAreaBean.userinfo)
            }
            activity.hideLoading()
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.handleError(t)
        activity.hideLoading()
    }
}
