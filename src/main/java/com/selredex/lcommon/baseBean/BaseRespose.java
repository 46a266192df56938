/*
 * Holds a server reply's code and message as strings and its data as a plain Object, all set once
 * in the constructor and only read back through getters; JsonUtils stores the data there as JSON
 * text.
 */
package com.selredex.lcommon.baseBean;

import java.io.Serializable;

/**
 * A reply: its code, message and data.
 */
public class BaseRespose implements Serializable {
    private String code;
    private String msg;
    private Object data;

    public BaseRespose(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
