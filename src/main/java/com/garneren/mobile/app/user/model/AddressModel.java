/*
 * Each method builds request parameters with an HttpParms factory and sends them through
 * Api.getDefault().getApi with the token cached in CacheConfig. It applies RxSchedulers.io_main
 * and returns an Observable of the raw ResponseBody, leaving parsing to the caller. The class
 * keeps no state. The token is read anew on every call, so a new login affects only requests made
 * after it.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.AddressContract;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 地址管理：列表、删除、新增、修改、详情。
 */
public class AddressModel implements AddressContract.Model {

    @Override
    public Observable<ResponseBody> getList() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getAddressList())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> delete(String id) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.deleteAddressById(id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * add and edit take the same bean; which request is made depends only on the HttpParms factory
     * that is called.
     */
    @Override
    public Observable<ResponseBody> add(AddressAddRequestBean bean) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.addAddress(bean))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> edit(AddressAddRequestBean bean) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.editAddress(bean))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getDetail(String id) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.GetAddressById(id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
