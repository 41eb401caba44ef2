package com.android.dos.session

import com.android.dos.api.ApiProvider
import com.android.dos.bean.MsgListBean

/** The unread count of the message tab (likes, visitors, WeChat requests), which Main badges. */
object UnreadCounter {

    @JvmField
    val eventBus = EventBus()

    class EventBus {
        internal val unread = ValueHolder<Int>()

        fun getInstance(): ValueHolder<Int> = unread
    }

    fun setSystemUnread(count: Int) {
        eventBus.unread.value = count
    }

    /** Asks msg_list for the counts; [callback] gets them once they arrive. */
    fun loadMsgList(callback: ((MsgListBean) -> Unit)?) {
        val params: MutableMap<String, String> = HashMap()
        params["uid"] = UserManager.loginBean.value!!.uid.toString()
        params["token"] = UserManager.loginBean.value!!.token
        ApiProvider.createAppApi().msgList(params).enqueue(MsgListCallback(callback))
    }
}
