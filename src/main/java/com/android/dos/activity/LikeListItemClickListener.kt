/*
 * Opens the profile of a tapped like list row by starting UserInfoActivity with that row's uid.
 * The adapter's rows must be HeartListBean.DataBean items, or the cast throws.
 */
package com.android.dos.activity

import android.view.View
import com.android.dos.bean.HeartListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LikeListItemClickListener(
    private val activity: LikeListActivity,
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val bean = adapter.data[position] as HeartListBean.DataBean
        UserInfoActivity.start(activity, bean.uid)
    }
}
