/*
 * Supports the product detail and exchange flow: fetch a product, fetch the saved addresses, then
 * place a points order with the chosen address. Each call reads the token when made and goes
 * through the shared getApi endpoint with the io_main transformer.
 */
package com.garneren.mobile.app.shopping.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.shopping.contract.GoodsContract;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 商品详情、常用地址和积分兑换下单的请求，原样返回 ResponseBody。
 */
public class GoodsModel implements GoodsContract.Model {

    public GoodsModel() {}

    @Override
    public Observable<ResponseBody> getGoods(String goodsId) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getGoods(goodsId)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getCommonAddress() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getCommonAddress()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> addIOrder(String goodsId, AddressAddRequestBean currentAddress) {
        // The address object is handed whole to HttpParms.addIOrder, and that builder decides
        // which of its fields are sent.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.addIOrder(goodsId, currentAddress)).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
