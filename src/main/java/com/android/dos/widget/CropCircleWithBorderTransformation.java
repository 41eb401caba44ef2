/*
 * Crops the source to a circle and strokes a ring on the result, through
 * BitmapTransformation.transform. borderWidth and borderColor fully define the output. They alone
 * drive equals, hashCode and the disk cache key, so requests with equal values share cached
 * bitmaps.
 */
package com.android.dos.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Draws a circular border in borderColor on the bitmap that TransformationUtils.circleCrop returns.
 */
public class CropCircleWithBorderTransformation extends BitmapTransformation {

  private int borderWidth;
  private int borderColor;

  public CropCircleWithBorderTransformation(int borderWidth, int borderColor) {
    super();
    this.borderWidth = borderWidth;
    this.borderColor = borderColor;
  }

  @Override
  protected Bitmap createTransformedBitmap(Context context, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform,
                                           int outWidth, int outHeight) {
    Bitmap bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);

    // Puts the output at the input's density before anything is drawn on it.
    copyDensity(toTransform, bitmap);

    // for a border
    Paint paint = new Paint();
    paint.setColor(borderColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);
    paint.setAntiAlias(true);

    Canvas canvas = new Canvas(bitmap);
    // The stroke is centred on the circle's path, so the radius is pulled in by half the stroke.
    // For 100x100 with border 4, the centre is (50,50) and the radius is 48, so the ring covers
    // 46..50 and its outer edge meets the bitmap edge.
    canvas.drawCircle(outWidth / 2f, outHeight / 2f, Math.max(outWidth, outHeight) / 2f - borderWidth / 2f, paint);
    return bitmap;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof CropCircleWithBorderTransformation) {
      CropCircleWithBorderTransformation other = (CropCircleWithBorderTransformation) o;
      return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal field values give equal hashes, as equals requires. For example, width 4 and color 0
    // add 410 to the fixed string's hash.
    return "jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation.1".hashCode()
        + borderWidth * 100 + borderColor + 10;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The key is the same fixed string followed by the decimal width and color. Change the string
    // here and in hashCode whenever the drawing changes, so that old disk-cached output is not
    // reused.
    String key = "jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation.1" + borderWidth + borderColor;
    messageDigest.update(key.getBytes(Key.CHARSET));

  }
}
