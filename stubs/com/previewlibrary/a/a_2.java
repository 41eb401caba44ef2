// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) enitity.IThumbViewInfo,
// under the obfuscated name the app uses (com.previewlibrary.a.a_2). Written from the app's
// callers: one image of a preview, given by its url.
package com.previewlibrary.a;

public interface a_2 {
    String getUrl();
}
