/*
 * Builds the request streams for the house screen: phone, banners, activities, articles, article
 * praise and the get4002 request. Every method has the same shape. It takes the token from
 * CacheConfig, builds the parameter set with the matching HttpParms helper, calls the shared
 * Api.getDefault().getApi and returns the raw ResponseBody through the io_main transformer. No
 * method parses or checks the body; HousePresenter subscribes to these streams and decodes them
 * into beans or strings.
 */
package com.garneren.mobile.app.housekeeper.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.housekeeper.contract.HouseContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class HouseModel implements HouseContract.Model{

    public HouseModel(){}

    /**
     * Only the village id goes into the parameters, and the token is read from CacheConfig when
     * this method is called, so a stream built earlier keeps the token that was current then.
     */
    @Override
    public Observable<ResponseBody> getPhone(String villageid) {

        Observable<ResponseBody> observable = Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.getPhone(villageid))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody s) {
                        return s;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());

        return observable;
    }

    /**
     * All four arguments are forwarded unchanged, but HousePresenter always passes start "0" and
     * limit "5" here.
     */
    @Override
    public Observable<ResponseBody> getBanner(String villageid, String belong, String start, String limit) {

        Observable<ResponseBody> observable = Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.getBanner(villageid, belong, start, limit))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody s) {
                        return s;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());

        return observable;
    }

    /**
     * Uses the same HttpParms.getActivityList parameters as ActiveMoreModel.getActiveList, so both
     * screens request the same list with different paging.
     */
    @Override
    public Observable<ResponseBody> getActiveList(String villageid, String belong, String start, String limit) {

        Observable<ResponseBody> observable = Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.getActivityList(villageid, belong, start, limit))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody s) {
                        return s;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());

        return observable;
    }

    /**
     * Forwards classnumber and search along with the paging values, and HousePresenter passes its
     * own start and limit straight through.
     */
    @Override
    public Observable<ResponseBody> getArticleList(String villageid, String belong, String classnumber, String search, String start, String limit) {

        Observable<ResponseBody> observable = Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.getArticleList(villageid, belong, classnumber, search, start, limit))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody s) {
                        return s;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());

        return observable;
    }

    /**
     * Parameters come from HttpParms.articlePraiseOrLikes and are keyed by the article id and
     * classnumber.
     */
    @Override
    public Observable<ResponseBody> articlePraise(String id, String classnumber) {

        Observable<ResponseBody> observable = Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.articlePraiseOrLikes(id, classnumber))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody s) {
                        return s;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());

        return observable;
    }

    /**
     * Takes no arguments, so only the token can differ between calls.
     */
    @Override
    public Observable<ResponseBody> get4002() {

        Observable<ResponseBody> observable = Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.get4002())
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody s) {
                        return s;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());

        return observable;
    }
}
