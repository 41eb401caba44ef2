/*
 * Image view measured with its width spec used for both dimensions.
 */
package com.android.dos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Passing the width spec twice ties the height to the width's constraint.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
