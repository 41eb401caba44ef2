// Stand-in for PictureSelector 2.x (LuckSiege) engine.ImageEngine: how the picker loads
// thumbnails. The stand-in picker hands picking to the device's own picker, which draws its own
// thumbnails, so the engine is only kept by PictureSelectionModel.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
