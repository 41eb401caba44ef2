/*
 * Holds two strings, content and foot, each read and written through its own getter and setter;
 * unset fields stay null.
 */
package com.android.dos.bean;

public class AboutUsBean {

    private String content;
    private String foot;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }
}
