/*
 * A Glide BitmapTransformation that turns an image into a small blurred copy. transform draws the
 * source, scaled by 1/sampling, into a pooled ARGB_8888 bitmap and reads its pixels. It then runs
 * three pairs of boxBlur passes, rows then columns, that move the pixels back and forth between
 * two arrays, and writes the result back. The result keeps the reduced size; outWidth and
 * outHeight are not read. equals, hashCode and updateDiskCacheKey all depend on radius and
 * sampling, so Glide's caches keep transforms with different settings apart.
 */
package com.android.dos.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs an avatar so that the face can't be made out; the lists apply it for viewers without VIP.
 * The bitmap is first shrunk by sampling, then box-blurred three times with radius (close to a
 * gaussian blur).
 */
public class AvatarTransform extends BitmapTransformation {

    private static final String ID = "com.android.dos.widget.AvatarTransform.1";

    private final int radius;
    private final int sampling;

    public AvatarTransform(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 300×200 source with sampling 4 gives a 75×50 bitmap; Math.max keeps each side
        // at least 1 pixel for tiny sources.
        int scaledWidth = Math.max(1, toTransform.getWidth() / sampling);
        int scaledHeight = Math.max(1, toTransform.getHeight() / sampling);

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        // The canvas scale fits the full-size source into the reduced bitmap, and
        // FILTER_BITMAP_FLAG filters it while shrinking.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[scaledWidth * scaledHeight];
        bitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the result sits in pixels again after the loop.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, scaledWidth, scaledHeight, radius, true);
            boxBlur(buffer, pixels, scaledWidth, scaledHeight, radius, false);
        }
        bitmap.setPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
        return bitmap;
    }

    /**
     * One box pass along rows (horizontal) or columns, from src into dst, with a running sum per
     * channel; pixels past the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // window is the count of pixels averaged; with r = 2 it is 5, from i - 2 to i + 2.
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            // Seeds the sums for position 0; negative k clamp to index 0, so the first pixel
            // counts r + 1 times.
            for (int k = -r; k <= r; k++) {
                int c = src[index(line, clamp(k, length), width, horizontal)];
                // The unsigned shift keeps alpha in 0..255; a signed shift would carry the sign
                // bit of opaque colours into the sum.
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division rounds each channel's average down.
                dst[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                // Slides the window one step: the pixel at i - r leaves and the one at i + r + 1
                // enters, both clamped to the line, so each pixel costs the same whatever the
                // radius.
                int out = src[index(line, clamp(i - r, length), width, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Rows are stored one after another, width pixels each; in the vertical pass line is the
        // column and i the row.
        return horizontal ? line * width + i : i * width + line;
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AvatarTransform) {
            AvatarTransform other = (AvatarTransform) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Key.CHARSET));
    }
}
