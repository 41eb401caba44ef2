// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMVideo: the video file of a video
// message, downloaded with getVideo.
package com.tencent.imsdk;

public class TIMVideo {
    private final String uuid;
    private final String source;

    TIMVideo(String uuid, String source) {
        this.uuid = uuid;
        this.source = source;
    }

    public String getUuid() {
        return uuid;
    }

    public void getVideo(String path, TIMCallBack callback) {
        TIMFile.copy(source, path, callback);
    }
}
