package com.android.dos.widget;

import com.marry.gdhl.zh.R;

/**
 * The app's load-more footer for BRVAH lists: layout view_load_more with the loading, failed and
 * end views. StrollLoadMoreView swaps in its own layout with the same three ids.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
