package com.android.base.http;

/**
 * An answer whose error code is not 0, handed to RetrofitCallback.onFailure so that
 * BaseActivity.handleError can act on the code.
 */
public class ApiException extends RuntimeException {

    private final BaseResult<?> result;

    public ApiException(BaseResult<?> result) {
        super(result.getDesc());
        this.result = result;
    }

    public BaseResult<?> getResult() {
        return result;
    }
}
