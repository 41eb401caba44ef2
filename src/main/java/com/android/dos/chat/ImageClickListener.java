/*
 * Opens PhotoViewActivity when an image message is tapped. Before starting it, the listener
 * publishes the original-size image through the static PhotoViewActivity.mCurrentOriginalImage. It
 * then passes the message's local data path and whether the user sent it as extras.
 */
package com.android.dos.chat;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageType;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

class ImageClickListener implements View.OnClickListener {

    final MediaMessageHolder holder;
    final List<TIMImage> imageList;
    final MessageInfo info;

    ImageClickListener(MediaMessageHolder holder, List<TIMImage> imageList, MessageInfo info) {
        this.holder = holder;
        this.imageList = imageList;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Takes the first image of type Original; if there is none, the static field keeps
        // whatever value it held before.
        for (int i = 0; i < imageList.size(); i++) {
            TIMImage image = imageList.get(i);
            if (image.getType() == TIMImageType.Original) {
                PhotoViewActivity.mCurrentOriginalImage = image;
                break;
            }
        }
        Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
        // Starting an activity from the application context, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_data", info.getDataPath());
        intent.putExtra("self_message", info.isSelf());
        TUIKit.getAppContext().startActivity(intent);
    }
}
