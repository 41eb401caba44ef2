package com.android.dos.bean;

/**
 * App settings from getconfig; show_pay 1 sends first-login users to paid certification.
 */
public class ConfigBean {

    private int show_pay;

    public int getShow_pay() {
        return show_pay;
    }

    public void setShow_pay(int show_pay) {
        this.show_pay = show_pay;
    }
}
