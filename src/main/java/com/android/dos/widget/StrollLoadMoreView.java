/*
 * Load-more footer that changes only which layout is inflated.
 */
package com.android.dos.widget;

import com.marry.gdhl.zh.R;

public final class StrollLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_view_load_more_stroll;
    }

}
