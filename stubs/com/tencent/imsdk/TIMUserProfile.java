// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMUserProfile: a user's IM profile
// (nickname, avatar URL), kept in memory by TIMFriendshipManager.
package com.tencent.imsdk;

public class TIMUserProfile {
    private String nickName = "";
    private String faceUrl = "";

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
