package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.BuyVipActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R

/**
 * Buttons inside the home list rows: "立即查看" on the VIP-area row asks for the VIP area, the VIP
 * button on the countdown row opens the VIP purchase.
 */
class HomeChildClickListener(private val fragment: HomeFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        when (view.id) {
            R.id.bt_immediate_see -> fragment.requestVipArea()
            R.id.bt_vip -> BuyVipActivity.start(fragment.requireActivity())
        }
    }
}
