/*
 * Handles the server reply for the C-position exposure offer and fills the activity's price views
 * from it. onResponse stops on a nonzero error code. Otherwise it hides loading, decrypts the
 * string payload with DesCipher and parses it with Gson into a list. It stores the first entry on
 * the activity as exposureBean and then formats both prices from it. onFailure passes the
 * throwable to the activity's handleError and hides loading.
 */
package com.android.dos.activity

import android.graphics.Color
import android.widget.TextView
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.CExposureBean
import com.android.dos.data.DesCipher
import com.android.dos.data.JsonUtils
import com.android.dos.ext.handleError
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat

class CExposureCallback(val activity: CExposureActivity) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        // Any nonzero error code ends handling here, before loading is hidden or anything is
        // parsed.
        if (0 != response.error) {
            return
        }

        activity.hideLoading()

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a list
        // of CExposureBean and not a list of untyped maps.
        val type = object : TypeToken<MutableList<CExposureBean>>() {

        }.type
        val list: MutableList<CExposureBean> = JsonUtils.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), type)
        // Only the first entry is kept, so the decoded list must hold at least one element or this
        // index throws.
        activity.exposureBean = list[0]

        // Prints at most two decimals and drops trailing zeros, so 30.0 shows as 30 and 12.5 as
        // 12.5.
        val format = DecimalFormat("#.##")
        // Each color or size call styles the segment appended just before it, so only the price
        // figure gets the 30sp size.
        SpanUtils.with(activity.findCachedView(ViewIds.tv_price) as TextView)
            .append("C位曝光${activity.exposureBean.stick_day}天  ¥")
            .setForegroundColor(Color.parseColor("#ffcfaa71"))
            .append(format.format(activity.exposureBean.price))
            .setForegroundColor(Color.parseColor("#ffcfaa71"))
            .setFontSize(SizeUtils.sp2px(30F))
            .create()

        (activity.findCachedView(ViewIds.tv_origin_price) as TextView).text = "原价：¥${format.format(activity.exposureBean.o_price)}"

    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.handleError(t)
        activity.hideLoading()
    }

}
