/*
 * Holds one comment on an article: the author's head picture path, the author's name, the text and
 * the time, all as read-only strings.
 */
package com.garneren.mobile.app.community.bean;

/**
 * 文章评论。
 */
public class CommentBean {
    private String headpic; // 头像相对路径
    private String name;
    private String content;
    private String cd; // 评论时间

    public String getHeadpic() {
        return headpic;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCd() {
        return cd;
    }
}
