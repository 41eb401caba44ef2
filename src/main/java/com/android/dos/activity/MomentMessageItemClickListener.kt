/*
 * Opens the detail screen for a tapped moment message: the clicked row is cast to a MultiItemBean
 * of MomentMessageBean.DataBean, and its comment_id is passed to MomentDetailActivity.start with
 * the activity.
 */
package com.android.dos.activity

import android.view.View
import com.android.dos.bean.MomentMessageBean
import com.android.dos.bean.MultiItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentMessageItemClickListener(
    private val activity: MomentMessageActivity
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val data = adapter.data[position] as MultiItemBean<MomentMessageBean.DataBean>
        val commentId = data.data.comment_id
        MomentDetailActivity.start(activity, commentId)
    }
}
