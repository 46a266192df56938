/*
 * Fetches the shop page's data through mModel and passes each result to the matching view method:
 * banners, keyword search results, goods classes, recommended goods and paged hot goods. List
 * results are parsed with a Gson TypeToken because a plain List class cannot carry its element
 * type, while paged results come as a HotGoodsBean whose item list is handed on. Goods classes are
 * cut into pages of five before they reach the view. getHotGoods and getGoodsForClass both deliver
 * to the view's getHotGoods, so a view that uses both gets the two kinds of page through one
 * callback.
 */
package com.garneren.mobile.app.shopping.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.bean.GoodsClassBean;
import com.garneren.mobile.app.shopping.bean.HotGoodsBean;
import com.garneren.mobile.app.shopping.contract.ShoppingContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ShoppingPresenter extends ShoppingContract.Presenter {
    @Override
    public void getCarouselList() {
        mModel.getCarouselList()
                .subscribe(new RxSubscriber<List<BannerBean>>(mContext, new TypeToken<List<BannerBean>>() {
                }.getType()) {
                    @Override
                    protected void _onNext(List<BannerBean> list) {
                        mView.getBannerList(list);
                    }


                    @Override
                    protected void _onNextNoData() {

                    }

                    // Errors are dropped here, and in the fragment the load chain starts from this
                    // result, so a failed banner request leaves the later steps unrequested.
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }

    @Override
    public void goodsGetKeywords(String keyWords, String start, String limit) {
        mModel.goodsGetKeywords(keyWords, start, limit)
                .subscribe(new RxSubscriber<List<GoodsBean>>(mContext, new TypeToken<List<GoodsBean>>() {
                }.getType()) {
                    @Override
                    protected void _onNext(List<GoodsBean> list) {
                        mView.goodsGetKeywords(list);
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
                        // Code 902 reaches the view as a null list, which the view must treat as
                        // no results.
                        if (responseCode == 902) {
                            mView.goodsGetKeywords(null);
                        }
                    }
                });
    }

    @Override
    public void getGoodsClass() {
        mModel.getGoodsClass()
                .subscribe(new RxSubscriber<List<GoodsClassBean>>(mContext, new TypeToken<List<GoodsClassBean>>() {
                }.getType()) {
                    @Override
                    protected void _onNext(List<GoodsClassBean> list) {
                        // split the classes into pages of five, the last page holding the remainder
                        List<List<GoodsClassBean>> list1 = new ArrayList<>();
                        // Five or fewer classes, including none, stay together as a single page.
                        if (list.size() > 5) {
                            // i counts from 1 so it is the end index of a page: with 12 classes,
                            // i=5 adds 0..5, i=10 adds 5..10 and i=12 adds the remainder 10..12;
                            // with 10 classes, i=10 hits the %5 case first, so no empty remainder
                            // page is added.
                            for (int i = 1; i <= list.size(); i++) {
                                if (i % 5 == 0) {
                                    // subList gives views backed by the original list, not copies.
                                    List<GoodsClassBean> goodsClassBeans = list.subList(i - 5, i);
                                    list1.add(goodsClassBeans);
                                } else if (i == list.size()) {
                                    List<GoodsClassBean> goodsClassBeans = list.subList(i - i % 5, list.size());
                                    list1.add(goodsClassBeans);
                                }
                            }
                        } else {
                            list1.add(list);
                        }
                        mView.getGoodsClass(list1);
                    }


                    @Override
                    protected void _onNextNoData() {
                        // An empty class response reports success without calling getGoodsClass,
                        // so the fragment's recommended goods step is not requested.
                        mView.success();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }

    @Override
    public void getRecommendGoods() {
        mModel.getRecommendGoods()
                .subscribe(new RxSubscriber<List<GoodsBean>>(mContext, new TypeToken<List<GoodsBean>>() {
                }.getType()) {
                    @Override
                    protected void _onNext(List<GoodsBean> list) {
                        mView.getRecommendGoods(list);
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

                    }
                });
    }

    @Override
    public void getHotGoods(String start, String limit) {
        mModel.getHotGoods(start, limit)
                .subscribe(new RxSubscriber<HotGoodsBean>(mContext, HotGoodsBean.class) {
                    @Override
                    protected void _onNext(HotGoodsBean bean) {
                        // The view receives only the item list from the page wrapper.
                        mView.getHotGoods(bean.getItem());
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reach showErrorTip, which in the fragment also ends the refresh
                        // and load-more animations.
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }

    @Override
    public void getGoodsForClass(String id, String start, String limit) {
        mModel.getGoodsForClass(id, start, limit)
                .subscribe(new RxSubscriber<HotGoodsBean>(mContext, HotGoodsBean.class) {
                    @Override
                    protected void _onNext(HotGoodsBean responseBody) {
                        // Goods pages for a class go to the same view callback as hot goods.
                        mView.getHotGoods(responseBody.getItem());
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

                    }
                });
    }
}
