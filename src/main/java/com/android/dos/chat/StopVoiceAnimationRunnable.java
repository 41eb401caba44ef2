/*
 * Stops the voice-playing animation and puts back the still icon voice_msg_playing_3;
 * VoicePlayCallback posts it to the icon view.
 */
package com.android.dos.chat;

import com.marry.gdhl.zh.R;

class StopVoiceAnimationRunnable implements Runnable {
    final VoicePlayCallback owner;

    StopVoiceAnimationRunnable(VoicePlayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.drawable.stop();
        // Reaches the holder through VoicePlayCallback's owner, the VoiceClickListener.
        owner.owner.holder.voiceIcon.setImageResource(R.drawable.voice_msg_playing_3);
    }
}
