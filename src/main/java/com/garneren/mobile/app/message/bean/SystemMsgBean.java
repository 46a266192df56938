/*
 * Read-only holder for one system notice; it is Serializable, so it can be put in a Bundle or
 * Intent extra, and every getter returns null until the fields are filled reflectively or by
 * deserialization.
 */
package com.garneren.mobile.app.message.bean;

import java.io.Serializable;

/**
 * 系统消息（通告）：标题、副标题、时间，详情带 HTML 内容。
 */
public class SystemMsgBean implements Serializable {

    private String id;
    private String title;
    private String subtitle;
    private String cd;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCd() {
        return cd;
    }

    public String getContent() {
        return content;
    }

}
