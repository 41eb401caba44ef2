// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) GPreviewBuilder. Written
// from the app's callers (ImagePreviewGridAdapter, PhotoAlbumItemClickListener): opens a
// GPreviewActivity (or the subclass given to to(Class, Bundle)) on a list of images, starting at
// an index.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    /** How the page position is shown: dots, or "n/total". */
    public enum IndicatorType {
        Dot, Number
    }

    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_DRAG = "isDrag";

    /** The images of the preview being opened (the list items need not be Parcelable). */
    static List<IThumbViewInfo> pendingData = new ArrayList<>();

    private final Activity activity;
    private final Intent intent = new Intent();
    private List<? extends IThumbViewInfo> data = new ArrayList<>();

    protected GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent.setClass(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** The preview activity to open (a GPreviewActivity subclass) and extras for it. */
    public GPreviewBuilder to(Class<?> activityClass, Bundle extras) {
        intent.setClass(activity, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> images) {
        this.data = images;
        return this;
    }

    /** Index of the image shown first. */
    public GPreviewBuilder setCurrentIndex(int position) {
        intent.putExtra(KEY_POSITION, position);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /** Whether a single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** Whether dragging an image down closes the preview (not done by this stand-in). */
    public GPreviewBuilder setDrag(boolean drag) {
        intent.putExtra(KEY_DRAG, drag);
        return this;
    }

    /** Opens the preview. */
    public void start() {
        pendingData = new ArrayList<IThumbViewInfo>(data);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /** Opens the preview for a result to the activity (requestCode). */
    public void startForResult(int requestCode) {
        pendingData = new ArrayList<IThumbViewInfo>(data);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }
}
