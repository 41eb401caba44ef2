// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) wight.PhotoViewPager: the
// ViewPager a preview layout may hold for the pages (GPreviewActivity uses the first ViewPager it
// finds in its layout).
package com.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A multi-touch gesture ending inside the page can report a lost pointer.
            return false;
        }
    }
}
