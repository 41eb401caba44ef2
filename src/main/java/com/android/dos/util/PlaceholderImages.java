/*
 * Returns drawable resource ids for placeholders. The plain and thumb variants return the same
 * resource, one resource for general images and one for avatars.
 */
package com.android.dos.util;

import com.marry.gdhl.zh.R;

public final class PlaceholderImages {
    public static final int getPlaceholderImage() {
        return R.mipmap.ic_place_holder;
    }

    public static final int getPlaceholderThumb() {
        return R.mipmap.ic_place_holder;
    }

    public static final int getDefaultAvatar() {
        return R.mipmap.ic_avatar_default;
    }

    public static final int getDefaultAvatarThumb() {
        return R.mipmap.ic_avatar_default;
    }
}
