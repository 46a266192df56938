/*
 * Serializable holder that pairs a list of article categories with an ArticleAdapter instance.
 * Despite its name, the articleBeans field and its accessors hold that adapter, not a list of
 * articles.
 */
package com.garneren.mobile.app.community.bean;

import com.garneren.mobile.app.community.adapter.ArticleAdapter;

import java.io.Serializable;
import java.util.List;

public class CommunityBean implements Serializable {
    private List<ArticleClassBean> classBeans;
    private ArticleAdapter articleBeans;

    public List<ArticleClassBean> getClassBeans() {
        return classBeans;
    }

    public void setClassBeans(List<ArticleClassBean> classBeans) {
        this.classBeans = classBeans;
    }

    public ArticleAdapter getArticleBeans() {
        return articleBeans;
    }

    public void setArticleBeans(ArticleAdapter articleBeans) {
        this.articleBeans = articleBeans;
    }
}
