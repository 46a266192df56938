/*
 * Holds an article category's id and display name; neither has a setter.
 */
package com.garneren.mobile.app.community.bean;

import java.io.Serializable;

/**
 * 文章分类，id 作为 tab 的 tag。
 */
public class ArticleClassBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
