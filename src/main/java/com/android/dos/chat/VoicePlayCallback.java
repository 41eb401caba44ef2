package com.android.dos.chat;

import android.graphics.drawable.AnimationDrawable;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;

/**
 * Holds the click listener and the running animation so that the end of playback can reset that
 * message's icon.
 */
class VoicePlayCallback implements AudioPlayer.Callback {
    final VoiceClickListener owner;

    final AnimationDrawable drawable;
    VoicePlayCallback(VoiceClickListener owner, AnimationDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;

    }

    @Override
    public void onCompletion(Boolean success) {
        // Called whether or not playback succeeded; posting to voiceIcon makes the drawable and
        // icon change on the UI thread, whatever thread reports completion.
        owner.holder.voiceIcon.post(new StopVoiceAnimationRunnable(this));
    }

}
