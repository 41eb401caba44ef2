// Stand-in for PictureSelector 2.x (LuckSiege) PictureSelector. Written from the app's callers:
// create(activity).openGallery(..)/openCamera(..) ... forResult(requestCode) opens the device's
// own picker (see PictureSelectionModel); in onActivityResult, obtainMultipleResult(data) turns
// what it returned (one or several content:/file: Uris, or the camera's picture) into LocalMedia
// with a real file path: content is copied into the app's cache, and when the request asked for
// compress(true) each image also gets a compressed JPEG copy.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike PictureSelector, whose obtainMultipleResult returns the LocalMedia list that its own
 * picker activity placed in the result Intent, this stub rebuilds that list from the device
 * picker's Uris or camera thumbnail. It copies content Uris into the app's cache, and it does the
 * compress(true) work inside obtainMultipleResult, during the call itself. It takes the options
 * from the last request started, not from the result it is given.
 */
public final class PictureSelector {
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    /** The last request started, whose options apply to the next result. */
    static volatile PictureSelectionModel pending;
    private static volatile Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** The device's gallery, for this media kind (PictureMimeType). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** The device's camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The files the picker returned in this result Intent (empty when none). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        PictureSelectionModel request = pending;
        Context context = appContext;
        List<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, context, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPath(paths, context, data.getData());
        } else {
            Parcelable picture = data.getParcelableExtra("data");
            if (picture instanceof Bitmap && context != null) {
                File file = newCacheFile(context, "camera", ".jpg");
                if (writeJpeg((Bitmap) picture, file, 95)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        // In the library, maxSelectNum limits how many files can be chosen in its picker screen;
        // here the device picker may return more, and the extra files are dropped.
        int max = request != null ? request.maxSelectNum : Integer.MAX_VALUE;
        for (String path : paths) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = new LocalMedia(path);
            if (request != null && request.compress && context != null) {
                File compressed = compress(context, path);
                if (compressed != null) {
                    media.setCompressPath(compressed.getAbsolutePath());
                }
            }
            result.add(media);
        }
        return result;
    }

    private static void addPath(List<String> paths, Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        if (context == null) {
            paths.add(uri.toString());
            return;
        }
        File file = newCacheFile(context, "picked", extensionOf(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            paths.add(file.getAbsolutePath());
        } catch (IOException | SecurityException e) {
            file.delete();
        }
    }

    private static String extensionOf(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type != null) {
            String extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (extension != null) {
                return "." + extension;
            }
        }
        return ".jpg";
    }

    /** A JPEG copy no larger than COMPRESS_MAX_SIDE on its longer side, or null if not an image. */
    private static File compress(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (side / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > COMPRESS_MAX_SIDE) {
            float scale = COMPRESS_MAX_SIDE / (float) longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File file = newCacheFile(context, "compressed", ".jpg");
        boolean written = writeJpeg(bitmap, file, COMPRESS_QUALITY);
        bitmap.recycle();
        return written ? file : null;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    private static File newCacheFile(Context context, String prefix, String suffix) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, prefix + "_" + System.nanoTime() + suffix);
    }
}
