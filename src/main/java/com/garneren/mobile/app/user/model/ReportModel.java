/*
 * Submits a feedback entry made of a problem string and an opinion string through the shared Api
 * with the cached token, and returns the raw response body as an Observable composed with
 * RxSchedulers.io_main().
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.ReportContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/*
 * 反馈
 */
public class ReportModel implements ReportContract.Model {

    @Override
    public Observable<ResponseBody> reportAdd(String problem, String opinion) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.reportAdd(problem, opinion))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody result) {
                        return result;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
