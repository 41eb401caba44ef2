/*
 * Holds the account fields from one reply: uid, the string credentials token and user_sig, and the
 * int codes sex, rz_status and isfrist.
 */
package com.android.dos.bean;

/**
 * The signed-in account, as phone-login answers it (isfrist sic: 1 = first login).
 */
public class LoginBean {

    private int uid;
    /**
     * token and user_sig are plain strings with no checks, and they stay null until set.
     */
    private String token;
    private int sex;
    private String user_sig;
    /**
     * rz_status and sex are stored as given; nothing here limits their values.
     */
    private int rz_status;
    private int isfrist;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public int getRz_status() {
        return rz_status;
    }

    public void setRz_status(int rz_status) {
        this.rz_status = rz_status;
    }

    public int getIsfrist() {
        return isfrist;
    }

    public void setIsfrist(int isfrist) {
        this.isfrist = isfrist;
    }
}
