package com.android.dos.chat;

import com.android.dos.widget.RoundedCornersTransformation;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

/**
 * Ends an image download. The UUID leaves pendingDownloads on either outcome so it can be
 * requested again.
 */
class ImageDownloadCallback implements TIMCallBack {

    final MessageListAdapter2 adapter;
    final TIMImage image;
    final MessageInfo info;
    final String path;


    ImageDownloadCallback(MessageListAdapter2 adapter, TIMImage image, MessageInfo info, String path) {
        this.adapter = adapter;
        this.image = image;
        this.info = info;
        this.path = path;
    }

    @Override
    public void onError(int code, String msg) {
        adapter.pendingDownloads.remove(image.getUuid());
        TUIKitLog.e("MessageListAdapter img getImage", code + ":" + msg);
    }

    @Override
    public void onSuccess() {
        adapter.pendingDownloads.remove(image.getUuid());
        // The path is recorded before loading, because the load reads it back from info.
        info.setDataPath(path);
        // Loads the saved file into adapter.imageView with two transformations, the second
        // rounding the corners.
        d.f.a.c_2.b(TUIKit.getAppContext())
                .a(info.getDataPath())
                .a(new d.f.a.f.h_2()
                .a(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.d.a.g_2(),
                        new RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(6.0F), 0)})).a(adapter.imageView);
    }

}
