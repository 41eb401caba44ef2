/*
 * Finishes the download of a video message's snapshot. Either outcome removes the snapshot's UUID
 * from holder.pendingDownloads. On success the callback sets the message's data path to the given
 * path and loads that file into the holder's image view with a centre crop and rounded corners.
 */
package com.android.dos.chat;

import com.android.dos.widget.RoundedCornersTransformation;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

class VideoSnapshotDownloadCallback implements TIMCallBack {

    final MediaMessageHolder holder;
    final TIMSnapshot snapshot;
    final MessageInfo info;
    final String path;


    VideoSnapshotDownloadCallback(MediaMessageHolder holder, TIMSnapshot snapshot, MessageInfo info, String path) {
        this.holder = holder;
        this.snapshot = snapshot;
        this.info = info;
        this.path = path;
    }

    @Override
    public void onError(int code, String msg) {
        // Removed on error too, so the entry does not outlive the attempt.
        holder.pendingDownloads.remove(snapshot.getUuid());
        // Failure is only logged, and the image view keeps its current content.
        TUIKitLog.e("MessageListAdapter video getImage", code + ":" + msg);
    }

    @Override
    public void onSuccess() {
        holder.pendingDownloads.remove(snapshot.getUuid());
        // Set before the load so that getDataPath returns the path this callback was given, for
        // the load below and for later reads.
        info.setDataPath(path);
        // Loads the saved snapshot into holder.imageView with two transformations, the second
        // rounding the corners.
        com.bumptech.glide.Glide.with(TUIKit.getAppContext())
                .load(info.getDataPath())
                .apply(new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(6.0F), 0)}))
                .into(holder.imageView);
    }
}
