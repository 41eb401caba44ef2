/*
 * Handles the server reply for the certification offer. On success it hides loading, decrypts the
 * payload with DesCipher and parses it into a CertificationBean stored on the activity. It then
 * renders two styled texts from that bean: a price line from vip_list.price and o_price, and a
 * joined-count line from rz_counts. onFailure hides loading before passing the throwable to
 * handleError.
 */
package com.android.dos.activity

import android.graphics.Color
import android.widget.TextView
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.android.dos.bean.CertificationBean
import com.android.dos.data.DesCipher
import com.android.dos.data.JsonUtils
import com.android.dos.ext.handleError
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import java.text.DecimalFormat

class CertificationCallback(val activity: CertificationActivity) : RetrofitCallback<BaseResult<String>>() {


    override fun onResponse(response: BaseResult<String>) {
        // A nonzero error code returns here, so mCertificationBean keeps its previous value and no
        // view is updated.
        if (0 != response.error) {
            return
        }

        activity.hideLoading()
        // The bean is stored on the activity before the views are built, because both span
        // builders read it back from there.
        activity.mCertificationBean = JsonUtils.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), CertificationBean::class.java)


        // The same two-decimal pattern applies here: 199.0 renders as 199 and 19.9 as 19.9.
        val format = DecimalFormat("#.##")
        // Four segments are appended, and each color or size call applies to the segment just
        // before it. The 30sp size therefore covers only the special price and not the original
        // price that follows it.
        SpanUtils.with(activity.findCachedView(ViewIds.tv_price) as TextView)
            .append("永久认证特价")
            .setForegroundColor(Color.parseColor("#ffffffff"))
            .append("  ¥")
            .setForegroundColor(Color.parseColor("#ffd9b77f"))
            .append(format.format(activity.mCertificationBean.vip_list.price))
            .setForegroundColor(Color.parseColor("#ffd9b77f"))
            .setFontSize(SizeUtils.sp2px(30F))
            .append("    原价：¥${format.format(activity.mCertificationBean.vip_list.o_price)}")
            .setForegroundColor(Color.parseColor("#ffffffff"))
            .create()

        // The count is padded with two spaces on each side and drawn at 16sp in a different color
        // from the text around it.
        SpanUtils.with(activity.findCachedView(ViewIds.tv_joined_people) as TextView)
            .append("已有")
            .setForegroundColor(Color.parseColor("#ffdddddd"))
            .append("  ${activity.mCertificationBean.rz_counts}  ")
            .setForegroundColor(Color.parseColor("#ffffffff"))
            .setFontSize(SizeUtils.sp2px(16F))
            .append("位优质单身付费加入").setForegroundColor(Color.parseColor("#ffdddddd")).create()
    }


    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.hideLoading()
        activity.handleError(t)

    }
}
