/*
 * Opens the detail screen for a tapped entry in a user's moment list, by casting the row item to
 * UserMomentBean.DataBean and passing its id to MomentDetailActivity.start; an item of any other
 * type fails the cast.
 */
package com.android.dos.activity

import android.view.View
import com.android.dos.bean.UserMomentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class UserMomentItemClickListener(
    private val activity: UserMomentActivity
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as UserMomentBean.DataBean
        MomentDetailActivity.start(activity, item.id)
    }
}
