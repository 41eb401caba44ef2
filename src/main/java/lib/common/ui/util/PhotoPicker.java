package lib.common.ui.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the photo gallery for up to maxCount images. The pictures in currentSelection (may be
 * null) start out selected, and the result reaches activity's onActivityResult under requestCode,
 * to be read with PictureSelector.obtainMultipleResult.
 */
public final class PhotoPicker {

    private PhotoPicker() {
    }

    public static void pickPhotos(Activity activity, int maxCount, List<LocalMedia> currentSelection, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .selectionMedia(currentSelection)
                .forResult(requestCode);
    }
}
