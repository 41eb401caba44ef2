// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMImageElem: an image message
// element made from a local file (setPath); getImageList gives its downloadable images.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        list.add(new TIMImage(TIMImageType.Original, uuid, path));
        return list;
    }
}
