/*
 * Builds the community screen's network requests. Each method passes its arguments to an HttpParms
 * builder and sends the result through the shared Api endpoint with the token read from
 * CacheConfig. It returns an Observable of the raw response body, which callers such as
 * CommunityPresenter subscribe to and parse themselves. The map step hands each body on unchanged,
 * and the RxSchedulers.io_main transformer is applied last. Nothing is sent until the returned
 * Observable is subscribed.
 */
package com.garneren.mobile.app.community.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.community.contract.CommunityContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class CommunityModel implements CommunityContract.Model {
    @Override
    public Observable<ResponseBody> getBanner(String villageid, String belong, String start, String limit) {
        // The token is read each time the method runs, so a token changed in CacheConfig is used
        // by the next request built here.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(),HttpParms.getBanner(villageid,belong,start,limit)).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getArticleClass() {
        // Takes no arguments, so HttpParms.getArticleClass alone decides what is sent.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(),HttpParms.getArticleClass()).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getArticleList(String villageid, String belong, String classid, String keywords, String start, String limit) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(),HttpParms.getArticleList(villageid,belong,classid,keywords,start,limit)).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getArticleList2(String villageid, String classid, String keywords, String start, String limit) {
        // Same as getArticleList except that there is no belong argument; the five values go to
        // HttpParms.getArticleList2 in the order received.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(),HttpParms.getArticleList2(villageid,classid,keywords,start,limit)).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> articlePraise(String articleid, String type) {
        // The type argument is passed unchanged to HttpParms.articlePraiseOrLikes, one builder
        // shared by both kinds of request.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(),HttpParms.articlePraiseOrLikes(articleid, type)).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        }).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
