package com.android.dos.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marry.gdhl.zh.R;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;

/**
 * Holder for voice bubbles (type 48). The sound is saved once in the cache directory; a tap on the
 * bubble plays it through VoiceClickListener while the voice icon animates.
 */
public class VoiceMessageHolder extends MessageContentHolder {

    // Built in initVariableViews, which runs inside the super constructor.
    ImageView voiceIcon;
    TextView durationText;

    public VoiceMessageHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public int getVariableLayout() {
        // The views are built in code, so nothing is inflated into the bubble.
        return 0;
    }

    @Override
    public void initVariableViews() {
        LinearLayout voiceLayout = new LinearLayout(rootView.getContext());
        voiceLayout.setGravity(Gravity.CENTER_VERTICAL);
        voiceIcon = new ImageView(rootView.getContext());
        voiceLayout.addView(voiceIcon);
        durationText = new TextView(rootView.getContext());
        voiceLayout.addView(durationText);
        msgContentFrame.addView(voiceLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        TIMSoundElem soundElem = (TIMSoundElem) msg.getTIMMessage().getElement(0);
        voiceIcon.setImageResource(R.drawable.voice_msg_playing_3);
        durationText.setText(soundElem.getDuration() + "''");
        if (properties.getChatContextFontSize() != 0) {
            durationText.setTextSize(properties.getChatContextFontSize());
        }
        // A zero color keeps the one the layout has, as in TextMessageHolder.
        int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (color != 0) {
            durationText.setTextColor(color);
        }
        // The sound is saved once; SoundDownloadCallback records the path that playing needs.
        if (TextUtils.isEmpty(msg.getDataPath())) {
            String path = TUIKit.getAppContext().getCacheDir() + File.separator + soundElem.getUuid();
            if (new File(path).exists()) {
                msg.setDataPath(path);
            } else {
                soundElem.getSoundToFile(path, new SoundDownloadCallback(this, msg, path));
            }
        }
        msgContentFrame.setOnClickListener(new VoiceClickListener(this, msg));
    }
}
