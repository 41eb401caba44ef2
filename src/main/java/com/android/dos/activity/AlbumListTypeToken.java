/*
 * Captures the generic type List<? extends UserBean.AlbumsBean> so Gson can deserialise album
 * lists.
 */
package com.android.dos.activity;

import com.android.dos.bean.UserBean;

import java.util.List;

public final class AlbumListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends UserBean.AlbumsBean>> {
    AlbumListTypeToken() {
    }
}
