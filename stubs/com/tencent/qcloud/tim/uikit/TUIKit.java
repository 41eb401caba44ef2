// Stand-in for TUIKit 4.x (Tencent IM UI kit) class com.tencent.qcloud.tim.uikit.TUIKit: init and
// login of the in-process IM stand-in (com.tencent.imsdk.TIMManager), and the app context.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

public class TUIKit {
    private static Context sAppContext;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context;
        TIMManager.getInstance().init(context);
    }

    /** Logs in; another user than the last one starts with no conversations. */
    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        String before = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                if (before != null && !before.equals(userid)) {
                    ConversationManagerKit.getInstance().clear();
                }
                callback.onSuccess(null);
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }
}
