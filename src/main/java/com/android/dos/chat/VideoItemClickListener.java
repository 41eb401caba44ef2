/*
 * Click handler for a video message row. Repeat clicks are blocked with the holder's loading flag.
 * A file already on disk is then played, and a missing one is fetched by the holder.
 */
package com.android.dos.chat;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.imsdk.TIMVideo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;

class VideoItemClickListener implements View.OnClickListener {
    final MediaMessageHolder holder;
    final String filePath;
    final int position;
    final MessageInfo messageInfo;
    final TIMVideo video;

    VideoItemClickListener(MediaMessageHolder holder, String filePath, int position, MessageInfo messageInfo, TIMVideo video) {
        this.holder = holder;
        this.filePath = filePath;
        this.position = position;
        this.messageInfo = messageInfo;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The flag is set while a fetch or a post-play delay is running, and any click then does
        // nothing.
        if (holder.loading) {
            return;
        }
        holder.loadingView.setVisibility(View.VISIBLE);
        // It is set before the file check so a second tap is dropped at once; in the download
        // branch it is still true when onClick returns.
        holder.loading = true;
        File file = new File(filePath);
        // A file already on disk plays at once; otherwise the holder downloads it and plays it on
        // success.
        if (file.exists()) {
            holder.mAdapter.notifyItemChanged(position);
            holder.loading = false;
            holder.play(messageInfo);
            new Handler(Looper.getMainLooper()).postDelayed(new ResetVideoFlagTask(this), 200);
            return;
        }
        holder.getVideo(video, filePath, messageInfo, true, position);
    }
}
