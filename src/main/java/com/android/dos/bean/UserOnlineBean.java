/*
 * Plain holder of three values for one user: an int time, an int is_active value and the other
 * user's id as a String, all set and read through unchecked setters and getters.
 */
package com.android.dos.bean;

public class UserOnlineBean {
    private int active_time;
    private int is_active;
    private String to_uid;

    public int getActive_time() {
        return active_time;
    }

    public int getIs_active() {
        return is_active;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setActive_time(int active_time) {
        this.active_time = active_time;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }
}
