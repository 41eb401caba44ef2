// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMVideoElem: a video message
// element made from a local video file and its cover image.
package com.tencent.imsdk;

import java.util.UUID;

public class TIMVideoElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private String videoPath;
    private String snapshotPath;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public TIMVideo getVideoInfo() {
        return new TIMVideo(uuid, videoPath);
    }

    public TIMSnapshot getSnapshotInfo() {
        return new TIMSnapshot(uuid + "_snapshot", snapshotPath);
    }
}
