// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMManager: the SDK's session in this
// process (init, login, the logged-in user). There is no IM server: login accepts the user id and
// the user_sig the app got from its backend, and callbacks arrive on the main thread as the real
// SDK's do.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private Context context;
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        this.context = context.getApplicationContext();
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null) {
            main.post(() -> callback.onError(6013, "sdk not initialized"));
            return;
        }
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            main.post(() -> callback.onError(6017, "invalid identifier or userSig"));
            return;
        }
        loginUser = identifier;
        main.post(callback::onSuccess);
    }

    /** The logged-in user id, or null before login. */
    public String getLoginUser() {
        return loginUser;
    }
}
