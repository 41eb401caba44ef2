/*
 * Forwards each album list emitted by the observed LiveData to MineFragment.bindAlbums. It reaches
 * the fragment through the ImageGridSizer that created and registered this observer.
 */
package com.android.dos.fragment;

import com.android.dos.bean.UserBean;

import java.util.List;

final class AlbumsObserver<T> implements androidx.lifecycle.Observer<List<UserBean.AlbumsBean>> {
    final ImageGridSizer gridSizer;

    AlbumsObserver(ImageGridSizer imageGridSizer) {
        this.gridSizer = imageGridSizer;
    }

    @Override
    public final void onChanged(List<UserBean.AlbumsBean> list) {
        MineFragment mineFragment = this.gridSizer.fragment;
        // A null list throws here, so bindAlbums never receives null.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) list, "it");
        mineFragment.bindAlbums(list);
    }
}
