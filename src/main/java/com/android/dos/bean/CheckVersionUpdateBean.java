/*
 * Carries four fields that cross between components through a Parcel: two int flags, then two
 * strings. writeToParcel and the Parcel constructor must keep the same order, and CREATOR is how
 * Android rebuilds the object.
 */
package com.android.dos.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The check-version answer: is_update 1 shows the update dialog, is_force 1 makes it
 * non-cancellable, dow_url is the APK to download. Parcelable so the dialog gets it in its arguments.
 */
public class CheckVersionUpdateBean implements Parcelable {

    private int is_update;
    private int is_force;
    private String dow_url;
    private String update_desc;

    /**
     * Leaves the flags at 0 and the strings at null until the setters fill them.
     */
    public CheckVersionUpdateBean() {
    }

    /**
     * Reads in writeToParcel's order: is_update, is_force, dow_url, update_desc. Swapping two
     * reads would put one field's value into another, such as is_force into is_update.
     */
    protected CheckVersionUpdateBean(Parcel in) {
        is_update = in.readInt();
        is_force = in.readInt();
        dow_url = in.readString();
        update_desc = in.readString();
    }

    public static final Creator<CheckVersionUpdateBean> CREATOR = new Creator<CheckVersionUpdateBean>() {
        @Override
        public CheckVersionUpdateBean createFromParcel(Parcel in) {
            return new CheckVersionUpdateBean(in);
        }

        @Override
        public CheckVersionUpdateBean[] newArray(int size) {
            return new CheckVersionUpdateBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written and reads back as null.
        dest.writeInt(is_update);
        dest.writeInt(is_force);
        dest.writeString(dow_url);
        dest.writeString(update_desc);
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getDow_url() {
        return dow_url;
    }

    public void setDow_url(String dow_url) {
        this.dow_url = dow_url;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public void setUpdate_desc(String update_desc) {
        this.update_desc = update_desc;
    }
}
