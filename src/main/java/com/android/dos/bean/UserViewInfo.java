package com.android.dos.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.a.a_2;

/**
 * An image handed to the preview screen: its URL and, when known, where its thumbnail sits on
 * screen (bounds). a_2 is the preview library's thumb-info type; the list goes to the preview
 * screen in an Intent, hence Parcelable.
 */
public class UserViewInfo implements a_2, Parcelable {

    private String url;
    private Rect bounds;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public UserViewInfo(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    protected UserViewInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };

    @Override
    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }
}
