/*
 * Kotlin function object that takes a message list bean and writes three of its counts into badge
 * text views through the message fragment. invoke only forwards to the update method and returns
 * Unit. Each badge view is looked up again through the fragment's view on every call, so that view
 * must exist or requireView throws.
 */
package com.android.dos.fragment;

import android.widget.TextView;

import com.android.dos.ViewIds;
import com.android.dos.bean.MsgListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MessageCountBinder extends Lambda<Unit> implements Function1<MsgListBean, Unit> {
    final MessageFragment fragment;

    MessageCountBinder(MessageFragment fragment) {
        // The 1 passed to the Lambda base is the function's arity, matching the single bean
        // parameter.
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
     * exchanges.
     */
    public final void updateMessageCounts(MsgListBean it) {
        TextView tv_heart_num = (TextView) fragment.requireView().findViewById(ViewIds.tv_heart_num);
        fragment.setBadgeCount(tv_heart_num, it.getBeckoning());
        TextView tv_visitor_num = (TextView) fragment.requireView().findViewById(ViewIds.tv_visitor_num);
        fragment.setBadgeCount(tv_visitor_num, it.getSee_record());
        TextView tv_exchange_wechat_num = (TextView) fragment.requireView().findViewById(ViewIds.tv_exchange_wechat_num);
        fragment.setBadgeCount(tv_exchange_wechat_num, it.getExchage_wx());
    }
}
