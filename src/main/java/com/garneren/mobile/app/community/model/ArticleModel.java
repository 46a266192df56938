/*
 * Builds the requests behind an article detail screen: load the article, list its comments, post a
 * comment, and praise or favourite it. Each method gets its parameters from HttpParms and sends
 * them through the shared Api service with the cached token. It applies RxSchedulers.io_main and
 * returns the raw ResponseBody for the caller to parse. The token is read at each call, not when
 * the model is built.
 */
package com.garneren.mobile.app.community.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.community.contract.ArticleContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 文章详情页的请求：读取文章、评论列表、发表评论、点赞/收藏，原样返回 ResponseBody。
 */
public class ArticleModel implements ArticleContract.Model {

    public ArticleModel() {}

    @Override
    public Observable<ResponseBody> getArticle(String aid) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getArticle(aid)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getCommentList(String aid) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getCommentList(aid)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> addConment(String aid, String content) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.addConment(aid, content)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> articlePraise(String aid, String type) {
        // Praise and favourite share this HttpParms call; type is passed through unchanged.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.articlePraiseOrLikes(aid, type)).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
