// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) enitity.IThumbViewInfo.
// Written from the app's callers: one image of a preview, given by its url.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
