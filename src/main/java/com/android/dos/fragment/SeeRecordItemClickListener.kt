/*
 * Routes taps on HomeFragment's visitor-record list by row type. A type-0 row makes the fragment
 * request the visitors again. A type-1 row opens that visitor's profile in UserInfoActivity. The
 * row at position 1 opens straight away; any other row first needs a passed real-name review, or
 * RealNameActivity opens, and then VIP, or BuyVipActivity opens.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.BuyVipActivity
import com.android.dos.activity.RealNameActivity
import com.android.dos.activity.UserInfoActivity
import com.android.dos.bean.HomeBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.util.UserDataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SeeRecordItemClickListener(
    private val fragment: HomeFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        with(adapter.data[position] as MultiItemBean<*>) {
            when (itemType) {
                0 -> fragment.requestVisitors()
                1 -> {
                    val data = (adapter.data[position] as MultiItemBean<HomeBean.SeeRecordBean.DataBean>).data
                    // Example: at position 3, a reviewed user without VIP gets BuyVipActivity
                    // instead of the profile.
                    if (1 != position) {
                        if (UserDataUtils.isReviewPassed().not()) {
                            RealNameActivity.launcher.start(fragment.requireActivity())
                            return
                        } else if (UserDataUtils.isVip().not()) {
                            BuyVipActivity.start(fragment.requireActivity())
                            return
                        }
                    }
                    UserInfoActivity.start(fragment.requireActivity(), data.uid)
                }
            }
        }
    }

}
