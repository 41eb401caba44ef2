package com.android.dos.bean;

/**
 * A banner: type 1 opens url as a web page, type 2 an in-app page (url "vip").
 */
public class BannerBean {

    private String img_url;
    private int type;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
