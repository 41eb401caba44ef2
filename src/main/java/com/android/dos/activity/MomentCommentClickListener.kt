/*
 * Makes a tapped comment the reply target. It stores the item in activity.replyTarget, opens the
 * keyboard, focuses et_content with an "@name：" hint and then scrolls the list so the tapped row
 * ends up at the list's bottom edge.
 */
package com.android.dos.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.android.dos.ViewIds
import com.android.dos.bean.MomentDetailBean
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class MomentCommentClickListener(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val activity: MomentDetailActivity
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as MomentDetailBean.ComBean.DataBean
        activity.replyTarget = item
        KeyboardUtils.showSoftInput(activity)
        activity.findViewById<EditText>(ViewIds.et_content).requestFocus()
        activity.findViewById<EditText>(ViewIds.et_content).hint = "@${item.uid_name}："

        val y: Int = activity.getViewY(view)
        val h = view.height
        recyclerView.postDelayed({
            // The scroll runs 200 ms later. It moves by y − list height + row height, where y
            // comes from getViewY: for example, y 1500, a row height of 120 and a list height of
            // 1000 give a 620-pixel scroll, and a negative result scrolls up.
            recyclerView.smoothScrollBy(0, y - recyclerView.height + h)
        }, 200L)
    }
}
