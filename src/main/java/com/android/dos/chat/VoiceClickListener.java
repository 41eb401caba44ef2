/*
 * Toggles playback of a voice message on tap. A tap while AudioPlayer is playing only stops
 * playback. Otherwise, if the audio path is known, it swaps in the animated icon, starts the
 * animation and hands the drawable to VoicePlayCallback so the animation can be stopped when
 * playback ends.
 */
package com.android.dos.chat;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.marry.gdhl.zh.R;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

class VoiceClickListener implements View.OnClickListener {

    final VoiceMessageHolder holder;
    final MessageInfo info;


    VoiceClickListener(VoiceMessageHolder holder, MessageInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Any current playback is stopped, even one started from another message, and this tap
        // starts nothing.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
            return;
        }
        // An empty path means the audio has not been saved yet; the toast says the voice file has
        // not finished downloading.
        if (TextUtils.isEmpty(info.getDataPath())) {
            ToastUtil.toastLongMessage("语音文件还未下载完成");
            return;
        }
        holder.voiceIcon.setImageResource(R.drawable.play_voice_message);
        // The cast requires play_voice_message to be an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) holder.voiceIcon.getDrawable();
        drawable.start();
        AudioPlayer.getInstance().startPlay(info.getDataPath(), new VoicePlayCallback(this, drawable));
    }

}
