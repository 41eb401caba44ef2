/*
 * Holds one offer: an int id, stick_day as an int, and two doubles, price and o_price, so amounts
 * with fractions such as 9.9 keep them.
 */
package com.android.dos.bean;

/**
 * The pinned-exposure (C位曝光) offer.
 */
public class CExposureBean {

    private int id;
    private int stick_day;
    /**
     * price and o_price are separate fields, and nothing here relates one to the other.
     */
    private double price;
    private double o_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStick_day() {
        return stick_day;
    }

    public void setStick_day(int stick_day) {
        this.stick_day = stick_day;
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
