/*
 * Holds one string, nickName, which is camel-cased unlike the snake_case fields of the other
 * beans.
 */
package com.android.dos.bean;

public class MomentCommentBean {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
