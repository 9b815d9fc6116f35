/*
 * Generic holder for the server's reply envelope, read and written through plain getters and
 * setters, with one check for the success code.
 */
package com.belvivia.earth.android.http.interfac;

/**
 * Server envelope {"code":int,"msg":string,"data":any}. Code 0 is success, 1 an invalid token,
 * and -1 a failure found on this side.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public BaseBean() {
    }

    public BaseBean(int code) {
        this.code = code;
    }

    public BaseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public BaseBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Checks only the code. A bean built with the no-argument constructor keeps code 0, so it
     * counts as success until a code is set.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
