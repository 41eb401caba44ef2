/*
 * Opens the payment method popup for the VIP price row whose child view was tapped. It passes that
 * row's id, the value 1, and ResultLogAction.instance cast to a PayResult handler.
 */
package com.android.dos.activity

import android.view.View
import com.android.dos.bean.OrderVipPriceBean
import com.android.dos.menu.PayMethodPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BuyVipItemChildClickListener(
    private val activity: BuyVipActivity
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The adapter's rows must be VipListBean items, or this cast throws.
        val vipId = (adapter.data[position] as OrderVipPriceBean.VipListBean).id
        PayMethodPopup(activity, vipId, 1, ResultLogAction.instance as (pay.PayResult) -> Unit).showPopupWindow()
    }
}
