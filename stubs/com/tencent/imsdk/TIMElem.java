// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMElem: one element (text, image,
// sound, video) of a TIMMessage.
package com.tencent.imsdk;

public class TIMElem {
}
