/*
 * Fetches beauty-service and insurance options and submits beauty orders through the inherited
 * model, subscribing to each request with an RxSubscriber whose callbacks decide what reaches the
 * view. Both option requests end as InsuranceBean lists, one built from a list of strings and one
 * from a single bar-separated string. mModel and mView are dereferenced without checks, so they
 * must be set before any method is called.
 */
package com.garneren.mobile.app.main.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.main.contract.BeautyContract;
import com.garneren.mobile.app.orders.washOrder.bean.InsuranceBean;
import com.garneren.mobile.http.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class BeautyPresnter extends BeautyContract.Presenter {
    @Override
    public void getBeauty(String posture) {
        // The anonymous TypeToken subclass carries the full List<String> type, which a class
        // literal cannot express because of generic erasure.
        mModel.getBeauty(posture).subscribe(new RxSubscriber<List<String>>(mContext,new TypeToken<List<String>>(){}.getType()) {
            @Override
            protected void _onNext(List<String> stringList) {
                List<InsuranceBean> list=new ArrayList<>();
                for (String s:stringList){
                    list.add(new InsuranceBean(s));
                }
                mView.getBeauty(list);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void getInsurance() {
        mModel.getInsurance().subscribe(new RxSubscriber<String>(mContext,String.class) {
            @Override
            protected void _onNext(String s) {
                // split takes a regex, so the bar must be escaped; for "A|B|C" this yields three
                // beans, and trailing empty parts, as in "A|B|", are dropped.
                String[] split = s.split("\\|");
                List<InsuranceBean> list=new ArrayList<>();
                for (String i:split){
                    list.add(new InsuranceBean(i));
                }
                mView.getInsurance(list);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }



    @Override
    public void beautyOrderAdd(String type, String project, String content, String carId,String mobile) {
        mModel.beautyOrderAdd(type,project,content,carId,mobile).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                // Success reaches the view only through the no-data callback; a body delivered to
                // _onNext triggers nothing.
                mView.success();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }
}
