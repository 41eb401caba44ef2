// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMSoundElem: a voice message
// element made from a local sound file, downloaded with getSoundToFile.
package com.tencent.imsdk;

import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private String path;
    private long duration;

    public String getUuid() {
        return uuid;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void getSoundToFile(String path, TIMCallBack callback) {
        TIMFile.copy(this.path, path, callback);
    }
}
