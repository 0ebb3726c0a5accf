package com.dordevio.android.lib.base.entity;

/**
 * Stand-in for the maker's server reply: code (200 is success), msg and data.
 */
public class ServerResult {
    private int code;
    private String msg;
    private Object data;

    public ServerResult(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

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
