/*
 * Puts the VIP offer list and the banner image list of the buy-VIP screen into one object. Both
 * lists stay null until they are set, and the class adds no logic. Each VipListBean pairs an int
 * id with price, tag and title strings.
 */
package com.android.dos.bean;

import java.util.List;

/**
 * The VIP offers and the banner images of the buy-VIP screen.
 */
public class OrderVipPriceBean {

    private List<VipListBean> vip_list;
    private List<BannerBean> vip_img;

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public void setVip_list(List<VipListBean> vip_list) {
        this.vip_list = vip_list;
    }

    public List<BannerBean> getVip_img() {
        return vip_img;
    }

    public void setVip_img(List<BannerBean> vip_img) {
        this.vip_img = vip_img;
    }

    public static class VipListBean {

        private int id;
        /**
         * price is kept as a String exactly as set, so any arithmetic on it needs parsing first.
         */
        private String price;
        private String tag;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
