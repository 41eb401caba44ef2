// Stand-in for the app's backend server: one API call's query parameters, the caller's login
// check, and the desc its answer carries.
package backend;

import java.util.Map;

final class Request {
    final Map<String, String> params;
    final Store store;
    String desc = "操作成功";

    Request(Map<String, String> params, Store store) {
        this.params = params;
        this.store = store;
    }

    String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    String required(String key, String desc) throws ApiError {
        String v = str(key);
        if (v.isEmpty()) throw new ApiError(-2000, desc);
        return v;
    }

    int num(String key, int def) throws ApiError {
        String v = str(key);
        if (v.isEmpty()) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(-2000, "参数错误: " + key);
        }
    }

    int page() throws ApiError {
        return Math.max(1, num("page", 1));
    }

    /**
     * The caller, by uid + token. A token replaced by a later sign-in answers -10151 (the session
     * ended elsewhere); a missing, unknown or foreign token, or a deleted account's, answers -1009.
     */
    Store.Member me() throws ApiError {
        Store.Member m = store.byToken.get(str("token"));
        Store.Member ended = store.replaced.get(str("token"));
        if (ended != null && String.valueOf(ended.uid).equals(str("uid")) && store.members.containsKey(ended.uid)) {
            throw new ApiError(-10151, "您的账号已在其他设备登录");
        }
        if (m == null || !String.valueOf(m.uid).equals(str("uid")) || !store.members.containsKey(m.uid)) {
            throw new ApiError(-1009, "登录已失效，请重新登录");
        }
        m.lastActive = Store.now();
        return m;
    }

    /** The member named by to_uid. */
    Store.Member target() throws ApiError {
        return store.member(num("to_uid", 0));
    }
}
