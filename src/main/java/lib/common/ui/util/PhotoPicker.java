package lib.common.ui.util;

import android.app.Activity;

import app.oss.picture.ImageEngineFactory;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the photo gallery for up to maxCount images; the result reaches activity's
 * onActivityResult under requestCode, to be read with PictureSelector.obtainMultipleResult, and
 * the callers replace their selection with it. currentSelection is the caller's selection so far:
 * the device's own picker can't show it ticked, so the whole selection is picked again.
 */
public final class PhotoPicker {

    private PhotoPicker() {
    }

    public static void pickPhotos(Activity activity, int maxCount, List<LocalMedia> currentSelection, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineFactory.create())
                .maxSelectNum(maxCount)
                .forResult(requestCode);
    }
}
