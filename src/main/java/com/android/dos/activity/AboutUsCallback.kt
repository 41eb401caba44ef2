/*
 * Handles the reply to the About Us request. On success it hides the loading indicator, decrypts
 * the response data with DesCipher, parses the result with Gson into an AboutUsBean, and shows its
 * content and footer text in the activity's two text views. On failure it hides the loading
 * indicator and hands the error to handleError.
 */
package com.android.dos.activity

import android.widget.TextView
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.AboutUsBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder
import com.android.dos.ext.handleError

class AboutUsCallback(
    private val activity: AboutUsActivity
) : RetrofitCallback<BaseResult<String>>() {
    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            activity.hideLoading()
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                AboutUsBean::class.java
            )
            activity.findViewById<TextView>(ViewIds.tv_content).text = bean.content
            activity.findViewById<TextView>(ViewIds.tv_footer).text = bean.foot
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.hideLoading()
        activity.handleError(t)
    }
}
