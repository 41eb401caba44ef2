/*
 * A Glide BitmapTransformation that redraws the source into a pooled ARGB_8888 bitmap of the same
 * size. It paints through a clamped BitmapShader, filling one rounded rectangle inset by margin.
 * The corners outside that shape are not painted, and setHasAlpha lets them show through. radius,
 * margin and cornerPosition all feed equals, hashCode and the disk cache key, so Glide caches each
 * setting apart.
 */
package com.android.dos.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the corners of the bitmap with radius, inset by margin on every side. With
 * CornerPosition.TOP only the two top corners are rounded, for cards whose image sits on top.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.android.dos.widget.RoundedCornersTransformation.1";

    public enum CornerPosition {
        ALL,
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerPosition cornerPosition;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerPosition.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerPosition cornerPosition) {
        this.radius = radius;
        this.margin = margin;
        this.cornerPosition = cornerPosition;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps the source at its own size and place, so the inset shape shows the
        // source pixels under it, not a scaled copy.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // Example: for 200×100, radius 16, margin 0 and TOP, a plain rect from y 16 to 100 covers
        // the rounded bottom corners, leaving only the top two round. Math.min keeps its top no
        // lower than bottom when the radius is larger than the height.
        if (cornerPosition == CornerPosition.TOP) {
            // The lower part is drawn again without rounding, so the bottom corners stay square.
            canvas.drawRect(new RectF(margin, Math.min(margin + radius, bottom), right, bottom), paint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return other.radius == radius && other.margin == margin
                    && other.cornerPosition == cornerPosition;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerPosition.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin + cornerPosition).getBytes(Key.CHARSET));
    }
}
