package com.android.dos.chat;

/**
 * Posted 200 ms after a successful download to clear the holder's loading flag.
 */
class ResetVideoDownloadFlagTask implements Runnable {
    final VideoDownloadCallback owner;


    ResetVideoDownloadFlagTask(VideoDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.loading = false;
    }
}
