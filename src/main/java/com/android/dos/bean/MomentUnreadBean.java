/*
 * Carries one unread count, msgCount, which reads 0 until it is set.
 */
package com.android.dos.bean;

public class MomentUnreadBean {

    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
