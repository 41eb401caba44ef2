// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) GPreviewActivity. Written
// from the app's callers (ImagePreviewActivity extends it): a FragmentActivity that shows the
// images GPreviewBuilder opened it with, one PhotoFragment page each, in the first ViewPager of
// the layout setContentLayout() gives (one is made when the layout has none), starting at the
// builder's index, with a "n/total" counter for the Number indicator type. Back, or a tap on an
// image when the builder asked for it, closes it (transformOut()).
//
// Removing from getFragments() and getImgUrls() and then notifying the pager's adapter drops a
// page.
package com.previewlibrary;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.wight.BezierBannerView;
import com.previewlibrary.wight.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ZoomPreviewPicture, whose transformOut animates the current image back to its thumbnail
 * before finishing, this stub finishes at once with no transition. It takes the pager and the dots
 * from the first ViewPager and BezierBannerView found anywhere in the layout, not by their ids.
 */
public class GPreviewActivity extends FragmentActivity {
    private final List<IThumbViewInfo> imgUrls = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TextView numberIndicator;
    private boolean closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The images come from a static field set by the builder, not from the Intent extras that
        // the library reads.
        imgUrls.addAll(GPreviewBuilder.pendingData);
        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
        } else {
            setContentView(new FrameLayout(this));
        }
        FrameLayout content = findViewById(android.R.id.content);
        viewPager = findViewPager(content);
        if (viewPager == null) {
            viewPager = new PhotoViewPager(this);
            viewPager.setId(View.generateViewId());
            viewPager.setBackgroundColor(Color.BLACK);
            content.addView(viewPager, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(View.generateViewId());
        }

        boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        for (int i = 0; i < imgUrls.size(); i++) {
            fragments.add(PhotoFragment.newInstance(imgUrls.get(i).getUrl(), singleFling));
        }
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                return PhotoFragment.idOf(fragments.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                int index = fragments.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        if (position >= 0 && position < fragments.size()) {
            viewPager.setCurrentItem(position, false);
        }

        Object type = getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        BezierBannerView dots = findDots(content);
        if (type == GPreviewBuilder.IndicatorType.Number) {
            if (dots != null) {
                dots.setVisibility(View.GONE);
            }
            numberIndicator = new TextView(this);
            numberIndicator.setTextColor(Color.WHITE);
            numberIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
            content.addView(numberIndicator, lp);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateNumber();
                }
            });
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateNumber();
                }
            });
            updateNumber();
        } else if (dots != null) {
            dots.attachToViewpager(viewPager);
        }
    }

    private void updateNumber() {
        int count = fragments.size();
        numberIndicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        numberIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + count);
    }

    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findViewPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static BezierBannerView findDots(View view) {
        if (view instanceof BezierBannerView) {
            return (BezierBannerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BezierBannerView found = findDots(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The layout of the screen; 0 shows the pages alone. */
    public int setContentLayout() {
        // Returning 0 gives only a black pager, with no dots and, unless the Number type is asked
        // for, no counter; the library instead uses its own layout, which has both.
        return 0;
    }

    /** Closes the preview. */
    public void transformOut() {
        if (closing) {
            return;
        }
        closing = true;
        finish();
        overridePendingTransition(0, 0);
    }

    /** The page fragments, one per image. */
    public List<Fragment> getFragments() {
        return fragments;
    }

    /** The images, in page order. */
    public List<IThumbViewInfo> getImgUrls() {
        return imgUrls;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (isFinishing() && loader != null) {
            loader.clearMemory(getApplicationContext());
        }
    }
}
