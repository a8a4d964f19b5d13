package com.base.lianliansee.http;

/**
 * The backend's reply. data is whatever JSON the server returns, as Gson parses it.
 */
public class ResponseBean {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
