/*
 * Completes the removal of one black list row at the given position. On success it hides loading,
 * shows the server's desc text as a toast, closes that row's swipe menu and removes the row from
 * the adapter. On failure it hides loading and reports the error.
 */
package com.android.dos.activity

import androidx.recyclerview.widget.RecyclerView
import com.android.base.http.BaseResult
import com.android.base.http.RetrofitCallback
import com.android.dos.ViewIds
import com.blankj.utilcode.util.ToastUtils
import com.marry.gdhl.zh.R
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class DeleteItemCallback(
    private val activity: BlackListActivity,
    private val position: Int
) : RetrofitCallback<BaseResult<String>>() {

    override fun onResponse(response: BaseResult<String>) {
        if (response.error == 0) {
            activity.hideLoading()
            ToastUtils.showShort(response.desc)
            (activity.blackListAdapter.getViewByPosition(
                activity.findViewById<RecyclerView>(ViewIds.rv), position, R.id.sml
            ) as SwipeMenuLayout).quickClose()
            activity.blackListAdapter.remove(position)
        }
    }

    override fun onFailure(t: Throwable) {
        super.onFailure(t)
        activity.hideLoading()
        activity.handleError(t)
    }
}
