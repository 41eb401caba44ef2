/*
 * Routes a tap on a home list row by its item type. User rows (types 0 and 1) open that user's
 * profile, and the VIP block row (type 2) asks the fragment for the VIP area.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.UserInfoActivity
import com.android.dos.bean.HomeBean
import com.android.dos.bean.MultiItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserInfoItemClickListener(
    private val fragment: HomeFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        with(adapter.data[position] as MultiItemBean<*>) {
            // Types 0 and 1 both hold HomeBean.UserinfoBean and open the same screen. The
            // paging-limit row (type 3) and any other type match no branch, so the tap does
            // nothing.
            when (itemType) {
                0 -> {
                    val data = (adapter.data[position] as MultiItemBean<HomeBean.UserinfoBean>).data
                    UserInfoActivity.start(
                        fragment.requireActivity(),
                        data.uid
                    )
                }
                1 -> {
                    val data = (adapter.data[position] as MultiItemBean<HomeBean.UserinfoBean>).data
                    UserInfoActivity.start(
                        fragment.requireActivity(),
                        data.uid
                    )
                }
                2 -> fragment.requestVipArea()
            }
        }
    }

}
