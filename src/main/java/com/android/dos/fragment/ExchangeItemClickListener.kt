/*
 * Opens the profile screen for the tapped exchange row's to_uid, using the hosting fragment's
 * activity to launch it.
 */
package com.android.dos.fragment

import android.view.View
import com.android.dos.activity.UserInfoActivity
import com.android.dos.bean.ExchangeWeChatBean
import com.android.dos.bean.MultiItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ExchangeItemClickListener(
    private val fragment: MyExchangeWeChatFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val data = (adapter.data[position] as MultiItemBean<ExchangeWeChatBean.DataBean>).data
        // requireActivity throws if the fragment is already detached when the tap arrives.
        UserInfoActivity.start(fragment.requireActivity(), data.to_uid)
    }

}
