/*
 * Ends a video download for one media row. On failure it toasts, shows the error view and clears
 * the holder's loading flag at once. On success it redraws the row, plays when autoPlay is set and
 * clears the flag 200 ms later.
 */
package com.android.dos.chat;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

class VideoDownloadCallback implements TIMCallBack {
    final MediaMessageHolder holder;
    final MessageInfo messageInfo;
    final int position;
    final boolean autoPlay;

    VideoDownloadCallback(MediaMessageHolder holder, MessageInfo messageInfo, int position, boolean autoPlay) {
        this.holder = holder;
        this.messageInfo = messageInfo;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onError(int code, String desc) {
        ToastUtil.toastLongMessage("下载视频失败:" + code + "=" + desc);
        messageInfo.setStatus(MessageInfo.MSG_STATUS_DOWNLOADED);
        holder.loadingView.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.VISIBLE);
        // The row is redrawn after the views change, and loading is cleared last so a new click
        // can try again.
        holder.mAdapter.notifyItemChanged(position);
        holder.loading = false;

    }

    @Override
    public void onSuccess() {
        holder.mAdapter.notifyItemChanged(position);
        if (autoPlay) {
            holder.play(messageInfo);
        }
        // The delayed reset keeps loading true for 200 ms after success, so VideoItemClickListener
        // ignores clicks in that window.
        new Handler(Looper.getMainLooper()).postDelayed(new ResetVideoDownloadFlagTask(this), 200);
    }
}
