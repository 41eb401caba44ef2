// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMImage: one size of an image
// message, downloaded with getImage.
package com.tencent.imsdk;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String source;

    TIMImage(TIMImageType type, String uuid, String source) {
        this.type = type;
        this.uuid = uuid;
        this.source = source;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void getImage(String path, TIMCallBack callback) {
        TIMFile.copy(source, path, callback);
    }
}
