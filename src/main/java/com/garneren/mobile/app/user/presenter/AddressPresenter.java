/*
 * Drives the address screens by subscribing to the model's list, detail, add, edit and delete
 * requests and passing the outcomes to the view. Each call builds an RxSubscriber with a target
 * type and overrides four callbacks. The target type is a Gson TypeToken for the list and
 * ResponseBody otherwise. The list reaches the view through _onNext. Add, edit and delete reach it
 * only through _onNextNoData, which calls mView.success(). mModel, mView and mContext are
 * inherited from the contract's presenter and must already be set when any method here runs.
 */
package com.garneren.mobile.app.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.contract.AddressContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

import okhttp3.ResponseBody;

/*
 * 地址管理
 */
public class AddressPresenter extends AddressContract.Presenter {

    @Override
    public void getList() {
        // The anonymous TypeToken subclass captures the generic List<AddressAddRequestBean> type,
        // which a plain class literal cannot express because of type erasure.
        mModel.getList().subscribe(new RxSubscriber<List<AddressAddRequestBean>>(mContext,
                new TypeToken<List<AddressAddRequestBean>>() {

                }.getType()) {
            @Override
            protected void _onNext(List<AddressAddRequestBean> list) {
                // A null list and an empty list both go to noData(-1), so setAddressList only ever
                // gets at least one address; for example, a body that decodes to [] calls
                // noData(-1).
                if (list != null && list.size() > 0) {
                    mView.setAddressList(list);
                } else {
                    mView.noData(-1);
                }
            }

            @Override
            protected void _onNextNoData() {
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }

    @Override
    public void getDetail(String id) {
        // Only the request is triggered here; none of the four callbacks passes the detail on to
        // the view.
        mModel.getDetail(id).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }

    @Override
    public void add(AddressAddRequestBean bean) {
        mModel.add(bean).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            // The view's success() is reached only through the no-payload callback; _onNext,
            // _onError and _NoData do nothing for add.
            @Override
            protected void _onNextNoData() {
                mView.success();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }

    @Override
    public void edit(AddressAddRequestBean bean) {
        mModel.edit(bean).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                // Edit reports success through the same no-payload callback and view method as
                // add, so the view cannot tell the two apart from this call.
                mView.success();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }

    @Override
    public void delete(String id) {
        mModel.delete(id).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                // Delete uses the same success signal; a failure or response code is not passed to
                // the view.
                mView.success();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }

}
