/*
 * Base for Glide bitmap transformations that turns the request size into concrete pixels and hands
 * the drawing to createTransformedBitmap. transform rejects invalid sizes, replaces
 * Target.SIZE_ORIGINAL with the source bitmap's own width or height, and passes the Glide
 * BitmapPool and the application context to the subclass. Subclasses still supply equals, hashCode
 * and updateDiskCacheKey, because a Glide Transformation is also a cache Key.
 */
package com.android.dos.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

  /**
   * Returns either toTransform itself or a new bitmap. Returning the same instance makes transform
   * hand back the original resource unchanged.
   */
  protected abstract Bitmap createTransformedBitmap(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                                                    Bitmap toTransform,int outWidth,
                                                    int outHeight);

  void copyDensity(Bitmap source,Bitmap target) {
    target.setDensity(source.getDensity());
  }

  @Override public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {

    if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + width
          + " or height: " + height
          + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }

    com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
    Bitmap toTransform = resource.get();
    // With width SIZE_ORIGINAL, height 200 and a 300x150 source, the subclass is asked for
    // 300x200.
    int targetWidth = (width == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) ? toTransform.getWidth() : width;
    int targetHeight = (height == com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) ? toTransform.getHeight() : height;

    Bitmap transformed =
        createTransformedBitmap(context.getApplicationContext(), pool, toTransform, targetWidth,
            targetHeight);

    final Resource<Bitmap> result;
    // A new bitmap is wrapped in a BitmapResource bound to the pool, so it can return to the pool
    // when it is released.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(transformed, pool);
    }
    return result;
  }
}
