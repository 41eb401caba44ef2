package com.android.dos.chat;

/**
 * Clears the holder's loading flag when the delayed post runs, so clicks work again.
 */
class ResetVideoFlagTask implements Runnable {
    final VideoItemClickListener owner;


    ResetVideoFlagTask(VideoItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.loading = false;
    }
}
