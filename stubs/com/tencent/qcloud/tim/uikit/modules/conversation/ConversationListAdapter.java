// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter:
// shows a ConversationProvider's conversations through ConversationBaseHolder rows, with the
// list's click listeners and text sizes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ConversationProvider mProvider;
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;
    private int mItemTopTextSize;
    private int mItemBottomTextSize;
    private int mItemDateTextSize;

    public void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return mProvider.getDataSource().get(position);
    }

    @Override
    public int getItemCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationBaseHolder holder = new ConversationCustomHolder(ConversationCustomHolder.createView(parent.getContext()));
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = getItem(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position, info));
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemLongClickListener.OnItemLongClick(v, position, info);
                return true;
            });
        }
        ((ConversationBaseHolder) holder).layoutViews(info, position);
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public int getItemTopTextSize() {
        return mItemTopTextSize;
    }

    public void setItemTopTextSize(int size) {
        mItemTopTextSize = size;
    }

    public int getItemBottomTextSize() {
        return mItemBottomTextSize;
    }

    public void setItemBottomTextSize(int size) {
        mItemBottomTextSize = size;
    }

    public int getItemDateTextSize() {
        return mItemDateTextSize;
    }

    public void setItemDateTextSize(int size) {
        mItemDateTextSize = size;
    }
}
