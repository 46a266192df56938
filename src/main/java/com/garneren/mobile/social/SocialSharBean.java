/*
 * Plain holder with getters and setters; until set, ret and type are 0 and msg is null, so an
 * unset ret matches neither documented outcome.
 */
package com.garneren.mobile.social;

/**
 * 分享结果：ret (2222 成功 / -1 失败)、提示文字、平台 (1 QQ, 2 微博)
 */
public class SocialSharBean {
    private int ret;
    private String msg;
    private int type;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
