package com.android.base.http;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Base of the app's callbacks. A successful answer with error 0 goes to onResponse(T); an answer
 * with another error code goes to onFailure as an ApiException, and so do HTTP errors
 * (HttpException) and network or parse failures (as thrown).
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    private static final String TAG = "RetrofitCallback";

    public abstract void onResponse(T response);

    public void onFailure(Throwable t) {
        Log.e(TAG, "request failed: " + t);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(new HttpException(response));
        } else if (body instanceof BaseResult && ((BaseResult<?>) body).getError() != 0) {
            onFailure(new ApiException((BaseResult<?>) body));
        } else {
            onResponse(body);
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onFailure(t);
    }
}
