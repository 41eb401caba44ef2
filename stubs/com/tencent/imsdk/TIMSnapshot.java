// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMSnapshot: the cover image of a
// video message, downloaded with getImage.
package com.tencent.imsdk;

public class TIMSnapshot {
    private final String uuid;
    private final String source;

    TIMSnapshot(String uuid, String source) {
        this.uuid = uuid;
        this.source = source;
    }

    public String getUuid() {
        return uuid;
    }

    public void getImage(String path, TIMCallBack callback) {
        TIMFile.copy(source, path, callback);
    }
}
