// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) GPreviewBuilder, with the
// obfuscated member names the app calls. Written from the app's callers (ImagePreviewGridAdapter,
// PhotoAlbumItemClickListener): opens a GPreviewActivity (or the subclass given to a(Class,
// Bundle)) on a list of images, starting at an index.
//
// Members, by the real library's names: a(Activity) from, a(Class, Bundle) to, a(List) setData,
// a(int) setCurrentIndex, a(IndicatorType) setType, a(boolean) setSingleFling, b(boolean) setDrag,
// a() start, b(int) start for a result.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
    static List<com.previewlibrary.a.a_2> pendingData = new ArrayList<>();

    private final Activity activity;
    private final Intent intent = new Intent();
    private List<? extends com.previewlibrary.a.a_2> data = new ArrayList<>();

    protected GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent.setClass(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder a(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** The preview activity to open (a GPreviewActivity subclass) and extras for it. */
    public GPreviewBuilder a(Class<?> activityClass, Bundle extras) {
        intent.setClass(activity, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return this;
    }

    public <T extends com.previewlibrary.a.a_2> GPreviewBuilder a(List<T> images) {
        this.data = images;
        return this;
    }

    /** Index of the image shown first. */
    public GPreviewBuilder a(int position) {
        intent.putExtra(KEY_POSITION, position);
        return this;
    }

    public GPreviewBuilder a(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /** Whether a single tap closes the preview. */
    public GPreviewBuilder a(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** Whether dragging an image down closes the preview (not done by this stand-in). */
    public GPreviewBuilder b(boolean drag) {
        intent.putExtra(KEY_DRAG, drag);
        return this;
    }

    /** Opens the preview. */
    public void a() {
        pendingData = new ArrayList<com.previewlibrary.a.a_2>(data);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /** Opens the preview for a result to the activity (requestCode). */
    public void b(int requestCode) {
        pendingData = new ArrayList<com.previewlibrary.a.a_2>(data);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }
}
