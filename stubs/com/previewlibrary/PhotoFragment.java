// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary): one page of
// GPreviewActivity. Shows one image, loaded through the loader registered with ZoomMediaLoader
// (GIF urls as GIF), with a spinner until it arrives; a tap closes the preview when the builder
// asked for that.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Each page shows its image in a plain ImageView scaled to fit, with no pinch-zoom, unlike the
 * library, whose preview pages can be zoomed.
 */
public class PhotoFragment extends Fragment {
    private static final String KEY_URL = "url";
    private static final String KEY_SINGLE_FLING = "singleFling";
    private static final String KEY_ID = "pageId";
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private ProgressBar progress;

    static PhotoFragment newInstance(String url, boolean singleFling) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_SINGLE_FLING, singleFling);
        args.putLong(KEY_ID, NEXT_ID.getAndIncrement());
        fragment.setArguments(args);
        return fragment;
    }

    static long idOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args != null ? args.getLong(KEY_ID) : System.identityHashCode(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(inflater.getContext());
        root.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView imageView = (ImageView) ((ViewGroup) view).getChildAt(0);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String url = args.getString(KEY_URL);
        if (args.getBoolean(KEY_SINGLE_FLING)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof GPreviewActivity) {
                        ((GPreviewActivity) getActivity()).transformOut();
                    }
                }
            });
        }
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader == null) {
            progress.setVisibility(View.GONE);
            return;
        }
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                progress.setVisibility(View.GONE);
                if (errorDrawable != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }
        };
        if (url != null && url.toLowerCase(java.util.Locale.ROOT).endsWith(".gif")) {
            loader.displayGifImage(this, url, imageView, target);
        } else {
            loader.displayImage(this, url, imageView, target);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.onStop(this);
        }
    }
}
