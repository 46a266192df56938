/*
 * Fields are protected so the QQ and Weibo parser subclasses assign them directly.
 */
package com.garneren.mobile.social;

/**
 * 第三方登录得到的用户信息 (QQ、微博共用)
 */
public class SocialLoginBean {
    protected int type;
    protected String openId;
    protected String nickName;
    protected String headPic;
}
