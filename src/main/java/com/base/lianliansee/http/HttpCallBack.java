package com.base.lianliansee.http;

/**
 * The backend's reply to one HttpManager call, on the HTTP library's worker thread.
 */
public interface HttpCallBack {

    void onSuccess(Object data, String msg);

    void failed(int code, String msg);
}
