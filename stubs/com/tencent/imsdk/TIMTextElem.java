// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMTextElem: the text of a message.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
