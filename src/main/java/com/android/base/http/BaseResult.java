package com.android.base.http;

/**
 * The envelope of every answer: error 0 means success, desc is the message shown to the user and
 * data the payload (here always the encrypted String that DesCipher decrypts).
 */
public class BaseResult<T> {

    private int error;
    private String desc;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
