/*
 * Extends the chat kit's conversation list adapter to inflate its own row layouts and route row
 * clicks itself. onCreateViewHolder picks a layout and holder class by view type. onBindViewHolder
 * lets the base class bind first, then attaches click and long-click listeners that receive this
 * adapter, and finally calls the holder's layoutViews. The two listener fields are filled by the
 * overridden setters, and a row gets listeners only if they were set before it was bound.
 */
package com.android.dos.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;

public class CustomConversationAdapter extends ConversationListAdapter {
    /**
     * Set by setOnItemClickListener; while it is null, bound rows get no click listener.
     */
    ConversationListLayout.OnItemClickListener mOnItemClickListener;
    /**
     * Set by setOnItemLongClickListener; ConversationLongClickListener reads it on each long
     * press.
     */
    ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ConversationInfo conversationInfo = getItem(position);

        // The cast holds because onCreateViewHolder only creates ConversationBaseHolder
        // subclasses.
        ConversationBaseHolder baseHolder = (ConversationBaseHolder) holder;
        // view type 2 is the custom conversation item
        if (getItemViewType(position) != 2){
            // Every type other than 2 was created as ConversationViewHolder, whose itemLeft
            // receives the listeners; type 2 rows get none here.
            ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
            if (mOnItemClickListener != null) {
                // A new listener is built on every bind so it carries the current position and
                // conversation; on a recycled holder it replaces the old one.
                conversationViewHolder.itemLeft.setOnClickListener(new ConversationItemClickListener(this, position, conversationInfo));
            }
            if (mOnItemLongClickListener != null) {
                conversationViewHolder.itemLeft.setOnLongClickListener(new ConversationLongClickListener(this, position, conversationInfo));
            }
        }
        // Runs after the listeners are attached and fills the holder's views for this item.
        baseHolder.layoutViews(conversationInfo, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationBaseHolder viewHolder;
        // Inflates with the application context from TUIKit, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        View view;
        // Type 2 gets conversation_custom_adapter with ConversationCustomHolder; any other type
        // gets custom_conversation_adapter with ConversationViewHolder, matching the cast in
        // onBindViewHolder.
        if (viewType == 2) {
            view = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            viewHolder = new ConversationCustomHolder(view);
        } else {
            view = inflater.inflate(R.layout.custom_conversation_adapter, parent, false);
            viewHolder = new ConversationViewHolder(view);
        }
        // Gives the holder a reference back to this adapter.
        viewHolder.setAdapter(this);
        return viewHolder;
    }

    @Override
    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        // Replaces any earlier listener; it applies to rows bound after this call.
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        // Replaces any earlier listener; rows already bound see the new one because
        // ConversationLongClickListener reads the field when pressed.
        mOnItemLongClickListener = listener;
    }
}
