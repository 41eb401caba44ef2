// Stand-in for the Tencent IM SDK 4.x enum com.tencent.imsdk.TIMConversationType. The app only
// opens one-to-one (C2C) chats.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
