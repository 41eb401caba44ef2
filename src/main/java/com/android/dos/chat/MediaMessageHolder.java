package com.android.dos.chat;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.android.dos.widget.RoundedCornersTransformation;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for image, video and custom face (112) bubbles. Pictures are saved once
 * per UUID in the cache directory and shown with rounded corners; a video is saved on its first tap
 * and then played.
 */
public class MediaMessageHolder extends MessageContentHolder {

    // UUIDs whose download is running, so a rebind does not start it twice.
    final List<String> pendingDownloads = new ArrayList<>();
    // Set while a video is saved or started, so repeated taps are ignored.
    boolean loading;

    // Built in initVariableViews, which runs inside the super constructor, so these have no
    // initializers that would clear them afterwards.
    ImageView imageView;
    ImageView videoPlayButton;
    ProgressBar loadingView;
    ImageView errorView;

    public MediaMessageHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public int getVariableLayout() {
        // The views are built in code, so nothing is inflated into the bubble.
        return 0;
    }

    @Override
    public void initVariableViews() {
        Context context = rootView.getContext();
        int size = SizeUtils.dp2px(130);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        msgContentFrame.addView(imageView, new FrameLayout.LayoutParams(size, size));
        videoPlayButton = new ImageView(context);
        videoPlayButton.setImageResource(android.R.drawable.ic_media_play);
        msgContentFrame.addView(videoPlayButton, centered());
        loadingView = new ProgressBar(context);
        msgContentFrame.addView(loadingView, centered());
        errorView = new ImageView(context);
        errorView.setImageResource(android.R.drawable.stat_notify_error);
        msgContentFrame.addView(errorView, centered());
    }

    private static FrameLayout.LayoutParams centered() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Pictures are shown without the bubble drawn behind them.
        msgContentFrame.setBackground(null);
        videoPlayButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        switch (msg.getMsgType()) {
            case MessageInfo.MSG_TYPE_IMAGE:
                performImage(msg, position);
                break;
            case MessageInfo.MSG_TYPE_VIDEO:
                performVideo(msg, position);
                break;
            default:
                // A custom face shows its saved picture, if there is one.
                if (!TextUtils.isEmpty(msg.getDataPath())) {
                    loadImage(msg.getDataPath());
                }
                break;
        }
    }

    private void performImage(MessageInfo msg, int position) {
        List<TIMImage> imageList = ((TIMImageElem) msg.getTIMMessage().getElement(0)).getImageList();
        // A saved file is shown at once; otherwise the original is saved, and ImageDownloadCallback
        // shows it.
        if (!TextUtils.isEmpty(msg.getDataPath()) && new File(msg.getDataPath()).exists()) {
            loadImage(msg.getDataPath());
        } else {
            for (TIMImage image : imageList) {
                if (image.getType() == TIMImageType.Original && !pendingDownloads.contains(image.getUuid())) {
                    String path = cachePath(image.getUuid());
                    pendingDownloads.add(image.getUuid());
                    image.getImage(path, new ImageDownloadCallback(this, image, msg, path));
                }
            }
        }
        imageView.setOnClickListener(new ImageClickListener(this, imageList, msg));
        imageView.setOnLongClickListener(new MediaLongClickListener(this, position, msg));
    }

    private void performVideo(MessageInfo msg, int position) {
        TIMVideoElem videoElem = (TIMVideoElem) msg.getTIMMessage().getElement(0);
        TIMSnapshot snapshot = videoElem.getSnapshotInfo();
        TIMVideo video = videoElem.getVideoInfo();
        videoPlayButton.setVisibility(View.VISIBLE);
        // The data path holds the snapshot once VideoSnapshotDownloadCallback has saved it.
        if (!TextUtils.isEmpty(msg.getDataPath()) && new File(msg.getDataPath()).exists()) {
            loadImage(msg.getDataPath());
        } else if (!pendingDownloads.contains(snapshot.getUuid())) {
            String path = cachePath(snapshot.getUuid());
            pendingDownloads.add(snapshot.getUuid());
            snapshot.getImage(path, new VideoSnapshotDownloadCallback(this, snapshot, msg, path));
        }
        imageView.setOnClickListener(new VideoItemClickListener(this, cachePath(video.getUuid()), position, msg, video));
        imageView.setOnLongClickListener(new MediaLongClickListener(this, position, msg));
    }

    /**
     * Saves the video to path; with autoPlay it is played once saved.
     */
    void getVideo(TIMVideo video, String path, MessageInfo msg, boolean autoPlay, int position) {
        video.getVideo(path, new VideoDownloadCallback(this, msg, position, autoPlay));
    }

    /**
     * Plays the message's saved video in a dialog over the chat.
     */
    void play(MessageInfo msg) {
        TIMVideo video = ((TIMVideoElem) msg.getTIMMessage().getElement(0)).getVideoInfo();
        VideoView videoView = new VideoView(rootView.getContext());
        videoView.setVideoPath(cachePath(video.getUuid()));
        Dialog dialog = new Dialog(rootView.getContext());
        dialog.setContentView(videoView);
        videoView.setOnCompletionListener(mp -> dialog.dismiss());
        dialog.show();
        videoView.start();
    }

    private void loadImage(String path) {
        Glide.with(TUIKit.getAppContext())
                .load(path)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(6.0F), 0)))
                .into(imageView);
    }

    private static String cachePath(String uuid) {
        return TUIKit.getAppContext().getCacheDir() + File.separator + uuid;
    }
}
