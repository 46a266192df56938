package com.garneren.mobile.app.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.user.bean.IOrderBean;
import com.garneren.mobile.app.user.contract.IntegralContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

/**
 * Loads order records for the view. getList, getIOrder and raffleOrderList each fetch one page
 * given start and limit strings, and all three end in the view's getIOrder with a list of items.
 * getList and raffleOrderList decode the list directly. getIOrder decodes a wrapping IOrderBean
 * and takes the list out with getItem(). In all three, a 902 code sends a null list and errors go
 * to showErrorTip. getDetail loads a single item for the view's getDetail.
 */
public class IntegralPresenter extends IntegralContract.Presenter {

    @Override
    public void getList(final String type, final String start, final String limit) {
        // type, start and limit are forwarded to the model unchanged as strings; this presenter
        // does no paging arithmetic itself.
        mModel.getList(type, start, limit).subscribe(new RxSubscriber<List<IOrderBean.ItemBean>>(mContext, new TypeToken<List<IOrderBean.ItemBean>>() {

            }.getType()) {
                    @Override
                    protected void _onNext(List<IOrderBean.ItemBean> bean) {
                        mView.getIOrder(bean);
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseCode) {
                        if (responseCode == 902) {
                            // The cast gives the null the List<IOrderBean.ItemBean> type, which
                            // fixes which getIOrder overload the call binds to.
                            mView.getIOrder((List<IOrderBean.ItemBean>) null);
                        }
                    }
                }
        );
    }

    @Override
    public void getIOrder(final String start, final String limit) {
        mModel.getIOrder(start, limit).subscribe(new RxSubscriber<IOrderBean>(mContext, IOrderBean.class) {
            @Override
            protected void _onNext(IOrderBean bean) {
                // The page's items are taken out of the wrapper with getItem(), so the view
                // receives the same list type here as from getList and raffleOrderList.
                mView.getIOrder(bean.getItem());
            }

            @Override
            protected void _onNextNoData() {
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int responseCode) {
                // Passing null on 902 here as well lets the view handle that code the same way
                // whichever of the three loaders produced it.
                if (responseCode == 902) {
                    mView.getIOrder((List<IOrderBean.ItemBean>) null);
                }
            }
        });
    }

    @Override
    public void raffleOrderList(final String start, final String limit) {
        mModel.raffleOrderList(start, limit).subscribe(new RxSubscriber<List<IOrderBean.ItemBean>>(mContext, new TypeToken<List<IOrderBean.ItemBean>>() {
        }.getType()) {
            @Override
            protected void _onNext(List<IOrderBean.ItemBean> bean) {
                // Raffle orders share the item type and the view callback with the other order
                // lists.
                mView.getIOrder(bean);
            }

            @Override
            protected void _onNextNoData() {
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int responseCode) {
                if (responseCode == 902) {
                    mView.getIOrder((List<IOrderBean.ItemBean>) null);
                }
            }
        });
    }

    @Override
    public void getDetail(String id) {
        // A single item is decoded directly as IOrderBean.ItemBean; errors and response codes for
        // this request are not reported to the view.
        mModel.getDetail(id).subscribe(new RxSubscriber<IOrderBean.ItemBean>(mContext, IOrderBean.ItemBean.class) {
            @Override
            protected void _onNext(IOrderBean.ItemBean bean) {
                mView.getDetail(bean);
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
}
