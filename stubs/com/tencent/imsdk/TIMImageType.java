// Stand-in for the Tencent IM SDK 4.x enum com.tencent.imsdk.TIMImageType. The in-process
// stand-in keeps one copy of each image, the original.
package com.tencent.imsdk;

public enum TIMImageType {
    Original
}
