/*
 * Opens the commenter's profile when a child view in a comment row is tapped, by casting the row
 * item to MomentDetailBean.ComBean.DataBean and passing its uid to UserInfoActivity.start; an item
 * of any other type fails the cast.
 */
package com.android.dos.activity

import android.view.View
import com.android.dos.bean.MomentDetailBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class MomentChildClickListener(
    private val activity: MomentDetailActivity
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as MomentDetailBean.ComBean.DataBean
        UserInfoActivity.start(activity, item.uid)
    }
}
