/*
 * Declares the app's HTTP endpoints as a Retrofit service interface and hands out proxies for it.
 * createAppApi asks the RetrofitRequest singleton for its configured Retrofit and builds an AppApi
 * proxy. Each AppApi method maps to a GET on a relative path, and its options map is sent as query
 * parameters. Every method returns an unstarted Call<BaseResult<String>>, so nothing goes over the
 * network until the caller runs enqueue or execute, as FillWechatDialog does with setUserInfo and
 * WechatSubmitCallback. The payload type is String for every endpoint, so callers do any parsing
 * of the data themselves.
 */
package com.android.dos.api;

import com.android.base.http.BaseResult;
import com.android.base.http.RetrofitRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public final class ApiProvider {

    /**
     * createAppApi is static, so calls made through this instance, such as
     * ApiProvider.INSTANCE.createAppApi(), do not depend on its state.
     */
    public static final ApiProvider INSTANCE = new ApiProvider();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private ApiProvider() {}

    /**
     * Builds a new proxy on each call instead of caching one. The base URL, client and converters
     * all come from RetrofitRequest, so the relative paths below resolve against whatever base URL
     * it set.
     */
    public static AppApi createAppApi() {
        return RetrofitRequest.getInstance().getRetrofit().create(AppApi.class);
    }

    /**
     * Every endpoint is a GET, including ones that change data such as setUserInfo, report or
     * destroyUser, so all inputs travel in the URL query string. Retrofit rejects a null key or
     * value in an options map with an IllegalArgumentException.
     */
    public interface AppApi {

        /**
         * The paths have no leading slash, so Retrofit resolves each one relative to the base
         * URL's path instead of replacing that path.
         */
        @GET("get-see-record")
        Call<BaseResult<String>> getSeeRecord(@QueryMap Map<String, String> options);

        @GET("zan_comment")
        Call<BaseResult<String>> zanComment(@QueryMap Map<String, String> options);

        @GET("get_msg_count")
        Call<BaseResult<String>> getMsgCount(@QueryMap Map<String, String> options);

        @GET("get-shield-list")
        Call<BaseResult<String>> getShieldList(@QueryMap Map<String, String> options);

        @GET("shield")
        Call<BaseResult<String>> shield(@QueryMap Map<String, String> options);

        @GET("see_comment")
        Call<BaseResult<String>> seeComment(@QueryMap Map<String, String> options);

        @GET("destroy-user")
        Call<BaseResult<String>> destroyUser(@QueryMap Map<String, String> options);

        @GET("get-albums")
        Call<BaseResult<String>> getAlbums(@QueryMap Map<String, String> options);

        @GET("set-user-info")
        Call<BaseResult<String>> setUserInfo(@QueryMap Map<String, String> options);

        @GET("report")
        Call<BaseResult<String>> report(@QueryMap Map<String, String> options);

        @GET("is-shield")
        Call<BaseResult<String>> isShield(@QueryMap Map<String, String> options);

        @GET("see_user_active")
        Call<BaseResult<String>> seeUserActive(@QueryMap Map<String, String> options);

        @GET("get_order")
        Call<BaseResult<String>> getOrder(@QueryMap Map<String, String> options);

        @GET("set-albums")
        Call<BaseResult<String>> setAlbums(@QueryMap Map<String, String> options);

        @GET("com_msg_list")
        Call<BaseResult<String>> comMsgList(@QueryMap Map<String, String> options);

        @GET("send-code")
        Call<BaseResult<String>> sendCode(@QueryMap Map<String, String> options);

        /**
         * getConfig, checkVersion, getRzPrice and aboutUs are the only endpoints without an
         * options map, so they add no query parameters of their own.
         */
        @GET("getconfig")
        Call<BaseResult<String>> getConfig();

        @GET("beckoning")
        Call<BaseResult<String>> beckoning(@QueryMap Map<String, String> options);

        @GET("check-version")
        Call<BaseResult<String>> checkVersion();

        @GET("ef-wx")
        Call<BaseResult<String>> efWx(@QueryMap Map<String, String> options);

        @GET("get_rz_price")
        Call<BaseResult<String>> getRzPrice();

        @GET("home-viplist")
        Call<BaseResult<String>> homeVipList(@QueryMap Map<String, String> options);

        @GET("about-us")
        Call<BaseResult<String>> aboutUs();

        @GET("get-beckoning-list")
        Call<BaseResult<String>> getBeckoningList(@QueryMap Map<String, String> options);

        @GET("feed-back")
        Call<BaseResult<String>> feedBack(@QueryMap Map<String, String> options);

        @GET("home-index")
        Call<BaseResult<String>> homeIndex(@QueryMap Map<String, String> options);

        @GET("get_label")
        Call<BaseResult<String>> getLabel(@QueryMap Map<String, String> options);

        @GET("del_comment")
        Call<BaseResult<String>> delComment(@QueryMap Map<String, String> options);

        @GET("edit-user-info")
        Call<BaseResult<String>> editUserInfo(@QueryMap Map<String, String> options);

        @GET("ver_send_comment")
        Call<BaseResult<String>> verSendComment(@QueryMap Map<String, String> options);

        @GET("send_comment")
        Call<BaseResult<String>> sendComment(@QueryMap Map<String, String> options);

        @GET("zan_list")
        Call<BaseResult<String>> zanList(@QueryMap Map<String, String> options);

        @GET("ec-wx")
        Call<BaseResult<String>> ecWx(@QueryMap Map<String, String> options);

        @GET("del-albums")
        Call<BaseResult<String>> delAlbums(@QueryMap Map<String, String> options);

        @GET("see_comment_list")
        Call<BaseResult<String>> seeCommentList(@QueryMap Map<String, String> options);

        @GET("see_user_info")
        Call<BaseResult<String>> seeUserInfo(@QueryMap Map<String, String> options);

        @GET("msg_list")
        Call<BaseResult<String>> msgList(@QueryMap Map<String, String> options);

        @GET("order_vipprice")
        Call<BaseResult<String>> orderVipPrice(@QueryMap Map<String, String> options);

        @GET("order_zd_price")
        Call<BaseResult<String>> orderZdPrice(@QueryMap Map<String, String> options);

        @GET("com_comment")
        Call<BaseResult<String>> comComment(@QueryMap Map<String, String> options);

        @GET("home-tourist")
        Call<BaseResult<String>> homeTourist(@QueryMap Map<String, String> options);

        @GET("send_msg_first")
        Call<BaseResult<String>> sendMsgFirst(@QueryMap Map<String, String> options);

        @GET("user-verify")
        Call<BaseResult<String>> userVerify(@QueryMap Map<String, String> options);

        @GET("comment_list")
        Call<BaseResult<String>> commentList(@QueryMap Map<String, String> options);

        @GET("phone-login")
        Call<BaseResult<String>> phoneLogin(@QueryMap Map<String, String> options);

        @GET("ec-wx-list")
        Call<BaseResult<String>> ecWxList(@QueryMap Map<String, String> options);

    }

}
