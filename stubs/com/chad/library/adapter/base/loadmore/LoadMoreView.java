// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad): loadmore.LoadMoreView, the load-more
// footer that BaseQuickAdapter shows below the rows. Written from the app's callers: the app's
// own footers subclass it and give the layout and the ids of its three state views (loading,
// failed, no more data); this class shows the one that matches the current status.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    /** Layout of the footer row. */
    protected abstract int getLayoutId();

    /** Id of the view shown while the next page loads. */
    protected abstract int getLoadingViewId();

    /** Id of the view shown when loading the next page failed; tapping the footer retries. */
    protected abstract int getLoadFailViewId();

    /** Id of the view shown when there is no more data. */
    protected abstract int getLoadEndViewId();

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    /** The footer layout, for the adapter (the layout getter itself stays overridable). */
    public final int layoutResId() {
        return getLayoutId();
    }

    /** Shows the state view that matches the status and hides the others (all hidden when idle). */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId == 0) {
            return;
        }
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
