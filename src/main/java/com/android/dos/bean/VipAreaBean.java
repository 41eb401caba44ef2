package com.android.dos.bean;

import java.util.List;

/**
 * The VIP zone's cards.
 */
public class VipAreaBean {

    private List<UserinfoBean> userinfo;

    public List<UserinfoBean> getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(List<UserinfoBean> userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * A card: the same member record as the stroll list's.
     */
    public static class UserinfoBean extends StrollBean.UserinfoBean {
    }
}
