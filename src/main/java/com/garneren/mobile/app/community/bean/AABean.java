/*
 * Carries one community list entry, or an article's detail, as delivered by the server. It has
 * article fields (cover, class id, link or content), event fields (start time, image), and
 * counters with the current user's praise and favourite flags. Only the praise count, the two
 * flags and the comment count have setters; every other field is read-only here.
 */
package com.garneren.mobile.app.community.bean;

import java.io.Serializable;

/**
 * 社区列表项：文章（有 communitypic 和 articleclass_id）或活动（有 start）；也是文章详情。
 */
public class AABean implements Serializable {
    private String id;
    private String title;
    private String desc;
    private String url; // 文章外链，空时按 id 加载
    private String content;
    private String communitypic; // 文章封面
    private String articleclass_id;
    private String start; // 活动开始时间
    private String image; // 活动图片
    private String headpic;
    private int praise; // 点赞数
    private int ispraise; // 1 已点赞
    private int islikes; // 1 已收藏
    private int comment_count; // 评论数

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getCommunitypic() {
        return communitypic;
    }

    public String getArticleclass_id() {
        return articleclass_id;
    }

    public String getStart() {
        return start;
    }

    public String getImage() {
        return image;
    }

    public String getHeadpic() {
        return headpic;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * The praise count and the praise flag are set separately, so a caller that toggles praise
     * must update both to keep the number and the state consistent.
     */
    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public int getIslikes() {
        return islikes;
    }

    public void setIslikes(int islikes) {
        this.islikes = islikes;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    @Override
    public String toString() {
        // Prints every field, including the full article content, so one entry can make a long log
        // line.
        return "AABean{" +
                "id=" + id +
                ", title=" + title +
                ", desc=" + desc +
                ", url=" + url +
                ", content=" + content +
                ", communitypic=" + communitypic +
                ", articleclass_id=" + articleclass_id +
                ", start=" + start +
                ", image=" + image +
                ", headpic=" + headpic +
                ", praise=" + praise +
                ", ispraise=" + ispraise +
                ", islikes=" + islikes +
                ", comment_count=" + comment_count +
                '}';
    }
}
