/*
 * Holds one activity entry as read-only fields. There are no setters or constructor arguments, so
 * values can only arrive through reflection or deserialization; a new instance returns null from
 * every string getter and 0 from getIsshow.
 */
package com.garneren.mobile.app.message.bean;

import java.io.Serializable;

/**
 * 活动：标题、简介、时间、列表图/广告图、详情链接，isshow 为 1 表示已读。
 */
public class ActiveBean implements Serializable {

    private String id;
    private String title;
    private String desc;
    private String cd;
    private String image;
    private String advertimage;
    private String url;
    private int isshow;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCd() {
        return cd;
    }

    public String getImage() {
        return image;
    }

    public String getAdvertimage() {
        return advertimage;
    }

    public String getUrl() {
        return url;
    }

    public int getIsshow() {
        return isshow;
    }

}
