/*
 * Handles taps on controls inside moment rows, where type-0 rows hold a KfBean and type-1 rows
 * hold a list DataBean. The like control asks the fragment to toggle the like, passing a callback
 * for that row. The avatar opens the author's profile, and the menu control shows the fragment's
 * shared delete/report dialog. Other rows and controls are ignored.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.UserInfoActivity
import com.android.dos.bean.MomentListBean
import com.android.dos.bean.MultiItemBean
import com.android.dos.menu.DeleteReportDialog
import com.android.dos.session.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.marry.gdhl.zh.R

class MomentChildClickListener(@JvmField val fragment: MomentFragment) : BaseQuickAdapter.OnItemChildClickListener {

  override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
    val multiItem = adapter.data[position] as MultiItemBean<*>
    // Only the avatar branches yield a uid. Every other branch returns early, so the profile start
    // at the end runs for avatar taps alone.
    val uid = when (multiItem.itemType) {
      0 -> {
        val kf = multiItem.data as MomentListBean.KfBean
        when (view.id) {
          R.id.tv_like -> {
            fragment.toggleLike(kf.id, KfLikeToggle(kf, adapter) as () -> Unit)
            return
          }
          R.id.iv_avatar -> kf.uid
          R.id.iv_menu -> {
            // The menu dialog is built once, kept on the fragment, and reused for later rows.
            fragment.menuDialog?.let {
            } ?: run {
              fragment.menuDialog = DeleteReportDialog(fragment.requireActivity())
            }
            // Ownership compares the row's author with the signed-in user. It picks the button
            // label and is passed to the click listener along with the row and its position.
            val owner = kf.uid == UserManager.userInfoBean.value!!.uid
            fragment.menuDialog!!.setButton(R.id.bt_report, if (owner) "删除" else "举报", KfMenuClickListener(this, owner, kf, adapter, position))
            fragment.menuDialog!!.showPopupWindow()
            return
          }
          else -> return
        }
      }

      1 -> {
        val dataBean = multiItem.data as MomentListBean.ListBean.DataBean
        when (view.id) {
          R.id.tv_like -> {
            fragment.toggleLike(dataBean.id, DataLikeToggle(dataBean, adapter) as () -> Unit)
            return
          }
          R.id.iv_avatar -> dataBean.uid
          R.id.iv_menu -> {
            fragment.menuDialog?.let {
            } ?: run {
              fragment.menuDialog = DeleteReportDialog(fragment.requireActivity())
            }
            val owner = dataBean.uid == UserManager.userInfoBean.value!!.uid
            fragment.menuDialog!!.setButton(R.id.bt_report, if (owner) "删除" else "举报", DataMenuClickListener(this, owner, dataBean, adapter, position))
            fragment.menuDialog!!.showPopupWindow()
            return
          }
          else -> return
        }
      }
      else -> {
        return
      }
    }
    UserInfoActivity.start(fragment.requireActivity(), uid)
  }
}
