// Stand-in for the Tencent IM SDK 4.x interface com.tencent.imsdk.TIMCallBack (result of a call
// that returns no value).
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
