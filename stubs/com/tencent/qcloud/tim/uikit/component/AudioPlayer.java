// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.component.AudioPlayer: plays one voice
// file at a time with Android's MediaPlayer and reports its end (false when stopped or failed).
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

/**
 * Plays voice files only: unlike TUIKit's AudioPlayer, this stub has no recording.
 */
public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Callback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlay(String path, Callback callback) {
        this.callback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> finish(true));
            player.prepare();
            player.start();
        } catch (Exception e) {
            finish(false);
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.stop();
        }
        finish(false);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void finish(boolean success) {
        if (player != null) {
            player.release();
            player = null;
        }
        Callback ended = callback;
        callback = null;
        if (ended != null) {
            ended.onCompletion(success);
        }
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
