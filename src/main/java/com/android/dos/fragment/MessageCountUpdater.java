package com.android.dos.fragment;

import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.bean.MsgListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MessageCountUpdater extends Lambda<Unit> implements Function1<MsgListBean, Unit> {
    final MessageFragment fragment;

    MessageCountUpdater(MessageFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MsgListBean it) {
        updateMessageCounts(it);
        return Unit.INSTANCE;
    }

    /**
     * Pairs beckoning with the heart badge, see_record with visitors, and exchage_wx with wechat
     * exchanges. MessageCountBinder uses the same mapping, so keep both in step.
     */
    public final void updateMessageCounts(MsgListBean it) {
        MessageFragment fragment = this.fragment;
        TextView tv_heart_num = (TextView) fragment.requireView().findViewById(ViewIds.tv_heart_num);
        fragment.setBadgeCount(tv_heart_num, it.getBeckoning());
        MessageFragment fragment2 = this.fragment;
        TextView tv_visitor_num = (TextView) fragment2.requireView().findViewById(ViewIds.tv_visitor_num);
        fragment2.setBadgeCount(tv_visitor_num, it.getSee_record());
        MessageFragment fragment3 = this.fragment;
        TextView tv_exchange_wechat_num = (TextView) fragment3.requireView().findViewById(ViewIds.tv_exchange_wechat_num);
        fragment3.setBadgeCount(tv_exchange_wechat_num, it.getExchage_wx());
    }
}
