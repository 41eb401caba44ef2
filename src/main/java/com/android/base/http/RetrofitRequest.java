package com.android.base.http;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.marry.gdhl.zh.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the setting api_base_url (res/values/config.xml,
 * or the system property of that name for a run); the agreement pages are served there too,
 * and answers are parsed with Gson into BaseResult. Callbacks run on the main thread.
 */
public final class RetrofitRequest {

    private static RetrofitRequest instance;

    private final Retrofit retrofit;

    private RetrofitRequest() {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static String baseUrl() {
        return System.getProperty("api_base_url", Utils.getApp().getString(R.string.api_base_url));
    }

    public static synchronized RetrofitRequest getInstance() {
        if (instance == null) {
            instance = new RetrofitRequest();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
