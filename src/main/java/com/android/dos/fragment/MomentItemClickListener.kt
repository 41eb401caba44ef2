/*
 * Opens the detail screen for a tapped moment row. The moment id comes from a KfBean on type-0
 * rows or a list DataBean on type-1 rows; other row types do nothing. The screen is started for a
 * result using the fragment's requestCode.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.MomentDetailActivity
import com.android.dos.bean.MomentListBean
import com.android.dos.bean.MultiItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentItemClickListener(private val fragment: MomentFragment) : BaseQuickAdapter.OnItemClickListener {

  override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
    val multiItem = adapter.data[position] as MultiItemBean<*>
    val data = when (multiItem.itemType) {
      0 -> {
        (multiItem.data as MomentListBean.KfBean).id
      }
      1 -> {
        (multiItem.data as MomentListBean.ListBean.DataBean).id
      }
      else -> {
        return
      }
    }
    MomentDetailActivity.startForResult(fragment, data, fragment.requestCode)
  }
}
