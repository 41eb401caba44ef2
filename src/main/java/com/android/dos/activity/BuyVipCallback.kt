/*
 * Shows VIP prices on the buy VIP screen. On success it hides loading, decrypts and parses the
 * data into an OrderVipPriceBean, and replaces the adapter's rows with its vip_list. On failure it
 * hides loading and reports the error.
 */
package com.android.dos.activity

import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.bean.OrderVipPriceBean
import com.android.dos.data.DesCipher
import com.android.dos.data.GsonHolder

class BuyVipCallback(
    private val activity: BuyVipActivity
) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            activity.hideLoading()
            val bean = GsonHolder.INSTANCE.gson!!.fromJson(
                DesCipher.decrypt(response.data.toByteArray()),
                OrderVipPriceBean::class.java
            )
            activity.mAdapter.replaceData(bean.vip_list)
            // Banner images are appended, and the pager is added as the list header, only when the
            // reply carries at least one image.
            if (bean.vip_img.isNotEmpty()) {
                activity.banners.addAll(bean.vip_img)
                activity.bannerViewPager.adapter.notifyDataSetChanged()
                activity.mAdapter.addHeaderView(activity.bannerViewPager)
            }
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.hideLoading()
        activity.handleError(t)
    }
}
