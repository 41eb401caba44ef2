package com.android.base.http;

import com.blankj.utilcode.util.Utils;
import com.marry.gdhl.zh.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the setting api_base_url (res/values/config.xml),
 * and answers are parsed with Gson into BaseResult.
 */
public final class RetrofitRequest {

    private static RetrofitRequest instance;

    private final Retrofit retrofit;

    private RetrofitRequest() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Utils.getApp().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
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
