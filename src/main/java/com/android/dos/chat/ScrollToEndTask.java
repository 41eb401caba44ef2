/*
 * Runnable that scrolls the sending chat layout to its last message.
 */
package com.android.dos.chat;

class ScrollToEndTask implements Runnable {
    final  SendMessageCallback callback;


    ScrollToEndTask(SendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.layout.scrollToEnd();
    }
}
