/*
 * Holds a single nested price record in vip_list, which is a VipListBean object rather than a
 * list, and an int count in rz_counts.
 */
package com.android.dos.bean;

/**
 * The certification fee offer and how many members are certified.
 */
public class CertificationBean {

    private VipListBean vip_list;
    private int rz_counts;

    public VipListBean getVip_list() {
        return vip_list;
    }

    public void setVip_list(VipListBean vip_list) {
        this.vip_list = vip_list;
    }

    public int getRz_counts() {
        return rz_counts;
    }

    public void setRz_counts(int rz_counts) {
        this.rz_counts = rz_counts;
    }

    /**
     * The price record holds an int id and two doubles, price and o_price. A missing vip_list
     * leaves getVip_list returning null.
     */
    public static class VipListBean {

        private int id;
        private double price;
        private double o_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getO_price() {
            return o_price;
        }

        public void setO_price(double o_price) {
            this.o_price = o_price;
        }
    }
}
