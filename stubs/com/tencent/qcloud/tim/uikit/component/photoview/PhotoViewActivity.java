// Stand-in for TUIKit 4.x class com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity:
// shows the image file of an image message full screen (extra "image_data"); a tap closes it.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.tencent.imsdk.TIMImage;

public class PhotoViewActivity extends Activity {
    public static TIMImage mCurrentOriginalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image_data")));
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
    }
}
