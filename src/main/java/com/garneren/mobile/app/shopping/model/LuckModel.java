/*
 * Backs the lucky-draw screens: a draw, the prize display, a paged list of won prizes, one prize's
 * detail, the saved addresses, and submitting a delivery address with remarks for a prize. Every
 * method reads the token at call time, builds parameters with HttpParms, sends them through the
 * shared getApi endpoint and applies the io_main transformer.
 */
package com.garneren.mobile.app.shopping.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.shopping.contract.LuckContract;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 抽奖相关请求：抽奖、奖品展示、中奖列表/详情、常用地址和领奖地址提交，原样返回 ResponseBody。
 */
public class LuckModel implements LuckContract.Model {

    public LuckModel() {}

    @Override
    public Observable<ResponseBody> raffle() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.raffle()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> raffleShow() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.raffleShow()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> raffleOrderList(String page, String pageSize) {
        // page and pageSize are strings forwarded as given, so the caller computes them.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.raffleOrderList(page, pageSize)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> raffleOrderdetails(String prizeId) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.raffleOrderdetails(prizeId)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getCommonAddress() {
        // Builds the same request as GoodsModel.getCommonAddress.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getCommonAddress()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> raffleOrderupdate(String prizeID, AddressAddRequestBean currentAddress, String remarks) {
        // prizeID, the address object and remarks go to HttpParms.raffleOrderupdate together;
        // remarks is not checked for null or empty here.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.raffleOrderupdate(prizeID, currentAddress, remarks)).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
