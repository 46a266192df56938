/*
 * Holds a single page's link and HTML content as two read-only strings.
 */
package com.garneren.mobile.app.main.bean;

import java.io.Serializable;

/**
 * 单页内容：有 url 时加载链接，否则显示 html 内容
 */
public class SinglePageBean implements Serializable {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
