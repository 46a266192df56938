// Stand-in for the Tencent QQ open SDK (com.tencent.connect.common.Constants); no QQ service is reached.
package com.tencent.connect.common;

/**
 * QQ 登录结果 JSON 的键名。
 */
public class Constants {
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_OPEN_ID = "openid";
}
