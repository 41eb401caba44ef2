// Stand-in for the Tencent IM SDK 4.x class com.tencent.imsdk.TIMFriendshipManager: user profiles,
// kept in memory. A profile starts with the user id only; its nickname and avatar are what was set
// on it in this process (TUIKit's ChatLayout names a peer after the chat it opens).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Answers the profiles of the users, on the main thread; forceUpdate changes nothing here. */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> result = new ArrayList<>();
        for (String user : users) {
            result.add(profileOf(user));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }

    /** The profile already known for the user, or null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    /** The profile of the user, made (id only) if none is known yet. */
    public TIMUserProfile profileOf(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile();
            profiles.put(identifier, profile);
        }
        return profile;
    }
}
