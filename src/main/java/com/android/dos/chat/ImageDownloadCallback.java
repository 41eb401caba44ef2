/*
 * Finishes the download of one image message's file. Either outcome removes the image's UUID from
 * the holder's pendingDownloads. On success the callback also records the saved path on the
 * message and loads that file into the holder's image view.
 */
package com.android.dos.chat;

import com.android.dos.widget.RoundedCornersTransformation;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

class ImageDownloadCallback implements TIMCallBack {

    final MediaMessageHolder holder;
    final TIMImage image;
    final MessageInfo info;
    final String path;


    ImageDownloadCallback(MediaMessageHolder holder, TIMImage image, MessageInfo info, String path) {
        this.holder = holder;
        this.image = image;
        this.info = info;
        this.path = path;
    }

    @Override
    public void onError(int code, String msg) {
        // Removed on failure too, so the entry does not outlive the attempt.
        holder.pendingDownloads.remove(image.getUuid());
        // Failure is only logged, and the image view is left as it was.
        TUIKitLog.e("MessageListAdapter img getImage", code + ":" + msg);
    }

    @Override
    public void onSuccess() {
        holder.pendingDownloads.remove(image.getUuid());
        // Set before the load so that getDataPath returns the local file, both for the load below
        // and for later reads of this message.
        info.setDataPath(path);
        // Loads the saved file into holder.imageView with two transformations, the second
        // rounding the corners.
        com.bumptech.glide.Glide.with(TUIKit.getAppContext())
                .load(info.getDataPath())
                .apply(new com.bumptech.glide.request.RequestOptions()
                .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(6.0F), 0)})).into(holder.imageView);
    }

}
