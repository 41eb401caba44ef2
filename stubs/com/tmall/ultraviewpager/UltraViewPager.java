// Stand-in for UltraViewPager (Alibaba / Tmall, com.tmall.ultraviewpager) UltraViewPager. Written
// from the app's callers (BuyVipActivity's banner): a FrameLayout holding an androidx ViewPager and, once built,
// a page indicator (getIndicator()); setInfiniteLoop wraps the adapter so the pages go round, and
// setAutoScroll turns to the next page every so many milliseconds while the view is attached.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Wraps a single ViewPager. When looping is on, its pages come from a LoopAdapter that repeats the
 * app's adapter. One Runnable on the main-thread handler turns the pages, and only while the view
 * is attached.
 */
public class UltraViewPager extends FrameLayout {
    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    private static final int LOOP_MULTIPLIER = 400;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private PagerAdapter adapter;
    private LoopAdapter loopAdapter;
    private boolean infiniteLoop;
    private int autoScrollInterval;
    private UltraViewPagerIndicator indicator;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter shown = viewPager.getAdapter();
            if (shown != null && shown.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < shown.getCount() ? next : 0, true);
            }
            scheduleAutoScroll();
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The mode is stored and never read, so the pages always scroll horizontally. The library's
     * UltraViewPager can scroll its pages vertically with ScrollMode.VERTICAL.
     */
    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    /** Creates the page indicator; configure it through getIndicator(). */
    public UltraViewPagerIndicator initIndicator() {
        if (indicator == null) {
            indicator = new UltraViewPagerIndicator(this);
        }
        return indicator;
    }

    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    /** Turns the page every intervalMillis milliseconds (0 stops it). */
    public void setAutoScroll(int intervalMillis) {
        this.autoScrollInterval = intervalMillis;
        scheduleAutoScroll();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.detach();
            loopAdapter = null;
        }
        this.adapter = adapter;
        if (adapter != null && infiniteLoop) {
            loopAdapter = new LoopAdapter(adapter);
            viewPager.setAdapter(loopAdapter);
            loopAdapter.toMiddle();
        } else {
            viewPager.setAdapter(adapter);
        }
        if (indicator != null) {
            indicator.pagesChanged();
        }
    }

    /** The app's adapter (not the looping one that wraps it). */
    public PagerAdapter getAdapter() {
        return adapter;
    }

    ViewPager getViewPager() {
        return viewPager;
    }

    /** Position of the current page in the app's adapter. */
    int getCurrentRealItem() {
        int item = viewPager.getCurrentItem();
        if (loopAdapter != null) {
            int count = adapter.getCount();
            return count == 0 ? 0 : item % count;
        }
        return item;
    }

    int getRealCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    private void scheduleAutoScroll() {
        handler.removeCallbacks(autoScroll);
        if (autoScrollInterval > 0 && isAttachedToWindow()) {
            handler.postDelayed(autoScroll, autoScrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    /** Repeats the app's pages LOOP_MULTIPLIER times, so swiping goes round. */
    private final class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                toMiddle();
            }
        };

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(observer);
        }

        void detach() {
            real.unregisterDataSetObserver(observer);
        }

        void toMiddle() {
            int count = real.getCount();
            if (count > 1 && viewPager.getCurrentItem() < count) {
                viewPager.setCurrentItem(count * (LOOP_MULTIPLIER / 2), false);
            }
        }

        private int realPosition(int position) {
            int count = real.getCount();
            return count == 0 ? 0 : position % count;
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            return count > 1 ? count * LOOP_MULTIPLIER : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, realPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, realPosition(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
