/*
 * Holds one article row: id, title, summary, cover, head picture, praise count and whether the
 * current user has praised it. Only the count and the flag can change after the object is built.
 */
package com.garneren.mobile.app.community.bean;

/**
 * 文章列表项（管家、首页、搜索、收藏）。
 */
public class ArticleBean {
    private String id;
    private String title;
    private String desc;
    private String communitypic; // 封面
    private String headpic;
    private int praise; // 点赞数
    private int ispraise; // 1 已点赞

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCommunitypic() {
        return communitypic;
    }

    public String getHeadpic() {
        return headpic;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * The count and the flag have separate setters; after a praise toggle both need updating so
     * the row shows a matching number and state.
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

    @Override
    public String toString() {
        // Prints all seven fields for logging.
        return "ArticleBean{" +
                "id=" + id +
                ", title=" + title +
                ", desc=" + desc +
                ", communitypic=" + communitypic +
                ", headpic=" + headpic +
                ", praise=" + praise +
                ", ispraise=" + ispraise +
                '}';
    }
}
