/*
 * Serializable row model that can carry banners, article categories and articles.
 * CommunityFragment keeps three instances and fills one list in each: banners in the first,
 * categories in the second and articles in the third, leaving the other lists null.
 */
package com.garneren.mobile.app.community.bean;

import com.garneren.mobile.app.shopping.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class MultiArticleBean implements Serializable {
    private List<BannerBean> bannerBeanList;
    private List<ArticleClassBean> classBeans;
    /**
     * Null until a load fills it. The fragment sets it to null when a refresh returns no articles
     * and appends to it on load-more.
     */
    private List<AABean> articleBeans;

    public List<BannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public void setBannerBeanList(List<BannerBean> bannerBeanList) {
        this.bannerBeanList = bannerBeanList;
    }

    public List<ArticleClassBean> getClassBeans() {
        return classBeans;
    }

    public void setClassBeans(List<ArticleClassBean> classBeans) {
        this.classBeans = classBeans;
    }

    public List<AABean> getArticleBeans() {
        return articleBeans;
    }

    public void setArticleBeans(List<AABean> articleBeans) {
        this.articleBeans = articleBeans;
    }
}
