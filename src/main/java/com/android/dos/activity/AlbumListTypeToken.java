package com.android.dos.activity;

import com.android.dos.bean.UserBean;

import java.util.List;

/**
 * The class has no body and exists only for its superclass type argument, which a named subclass
 * keeps readable at runtime.
 */
public final class AlbumListTypeToken extends d.j.c.c.a_2<List<? extends UserBean.AlbumsBean>> {
    AlbumListTypeToken() {
    }
}
