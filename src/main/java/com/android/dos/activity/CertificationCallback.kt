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
import com.blankj.utilcode.util.D
import com.blankj.utilcode.util.F
import java.text.DecimalFormat

class CertificationCallback(val activity: CertificationActivity) : RetrofitCallback<BaseResult<String>>() {


    override fun onResponse(response: BaseResult<String>) {
        if (0 != response.error) {
            return
        }

        activity.hideLoading()
        activity.mCertificationBean = JsonUtils.gson!!.fromJson(DesCipher.decrypt(response.data.toByteArray()), CertificationBean::class.java)


        val format = DecimalFormat("#.##")
        F.a(activity.findCachedView(ViewIds.tv_price) as TextView)
            .a("永久认证特价")
            .b(Color.parseColor("#ffffffff"))
            .a("  ¥")
            .b(Color.parseColor("#ffd9b77f"))
            .a(format.format(activity.mCertificationBean.vip_list.price))
            .b(Color.parseColor("#ffd9b77f"))
            .a(D.b(30F))
            .a("    原价：¥${format.format(activity.mCertificationBean.vip_list.o_price)}")
            .b(Color.parseColor("#ffffffff"))
            .a()

        F.a(activity.findCachedView(ViewIds.tv_joined_people) as TextView)
            .a("已有")
            .b(Color.parseColor("#ffdddddd"))
            .a("  ${activity.mCertificationBean.rz_counts}  ")
            .b(Color.parseColor("#ffffffff"))
            .a(D.b(16F))
            .a("位优质单身付费加入").b(Color.parseColor("#ffdddddd")).a()
    }


    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.hideLoading()
        activity.handleError(t)

    }
}
