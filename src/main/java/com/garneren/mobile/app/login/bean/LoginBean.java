/*
 * Holds the login or registration result: the session token, the member id and the
 * gesture-password flag, all read-only.
 */
package com.garneren.mobile.app.login.bean;

import java.io.Serializable;

/**
 * 登录/注册返回：token、会员id、是否已设手势密码 ("0" 未设)
 */
public class LoginBean implements Serializable {
    private String token;
    private String id;
    private String isgesturepass;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getIsgesturepass() {
        return isgesturepass;
    }
}
