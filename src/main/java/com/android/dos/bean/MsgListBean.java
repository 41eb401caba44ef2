/*
 * Holds three int counts for the message tab: beckoning, see_record and exchage_wx. Each reads 0
 * until set, and the getters and setters pass the values through unchanged.
 */
package com.android.dos.bean;

/**
 * Unread counts of the message tab (exchage_wx sic).
 */
public class MsgListBean {

    private int beckoning;
    private int see_record;
    private int exchage_wx;

    public int getBeckoning() {
        return beckoning;
    }

    public void setBeckoning(int beckoning) {
        this.beckoning = beckoning;
    }

    public int getSee_record() {
        return see_record;
    }

    public void setSee_record(int see_record) {
        this.see_record = see_record;
    }

    public int getExchage_wx() {
        return exchage_wx;
    }

    public void setExchage_wx(int exchage_wx) {
        this.exchage_wx = exchage_wx;
    }
}
