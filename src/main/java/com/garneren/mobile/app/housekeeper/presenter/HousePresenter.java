/*
 * Drives the house screen: each method subscribes to the matching HouseModel stream through an
 * RxSubscriber that decodes the ResponseBody into the given type, then hands the result to mView
 * or to CacheConfig. RxSubscriber reports through four hooks: decoded data, success with no data,
 * an error message and a no-data result code. Each method chooses which of those hooks reach the
 * view. Most failures go to showErrorTip, but getPhone stays silent.
 */
package com.garneren.mobile.app.housekeeper.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.housekeeper.contract.HouseContract;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.http.RxSubscriber;
import com.garneren.mobile.utils.CacheConfig;

import java.util.List;

import okhttp3.ResponseBody;

public class HousePresenter extends HouseContract.Presenter{

    public HousePresenter() {
    }

    /**
     * Only a decoded string reaches the view; errors and no-data results are dropped, so the view
     * hears nothing when the request fails.
     */
    @Override
    public void getPhone(String villageid) {

        mModel.getPhone(villageid)
                .subscribe(new RxSubscriber<String>(mContext, true, String.class) {

                    @Override
                    protected void _onNext(String s) {

                        mView.getPhone(s);

                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    protected void _NoData(int responseResult) {

                    }
                });
    }

    /**
     * The start and limit arguments are not forwarded; every request uses start "0" and limit "5",
     * so each call loads the same first banner page.
     */
    @Override
    public void getBanner(String villageid, String belong, String start, String limit) {

        mModel.getBanner(villageid, belong, "0", "5")
                .subscribe(new RxSubscriber<List<BannerBean>>(mContext, false, new TypeToken<List<BannerBean>>() {}.getType(), false) {

                    @Override
                    protected void _onNext(List<BannerBean> s) {

                        mView.getBanner(s);

                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseResult) {

                    }
                });
    }

    /**
     * As in getBanner, start and limit are replaced by "0" and "5"; ActiveMorePresenter is the
     * path that pages through the full list.
     */
    @Override
    public void getActiveList(String villageid, String belong, String start, String limit) {

        mModel.getActiveList(villageid, belong, "0", "5")
                .subscribe(new RxSubscriber<List<ActiveBean>>(mContext, false, new TypeToken<List<ActiveBean>>() {}.getType(), false) {

                    @Override
                    protected void _onNext(List<ActiveBean> s) {

                        mView.getActiveList(s);

                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseResult) {

                    }
                });
    }

    /**
     * Paging values are forwarded unchanged, so callers can load later article pages.
     */
    @Override
    public void getArticleList(String villageid, String belong, String classnumber, String search, String start, String limit) {

        mModel.getArticleList(villageid, belong, classnumber, search, start, limit)
                .subscribe(new RxSubscriber<List<ArticleBean>>(mContext, false, new TypeToken<List<ArticleBean>>() {}.getType(), false) {

                    @Override
                    protected void _onNext(List<ArticleBean> s) {

                        mView.getArticleList(s);

                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseResult) {

                    }
                });
    }

    /**
     * The stream is decoded as ResponseBody, and the view learns of success only through
     * _onNextNoData; a response that yields data calls _onNext, which does nothing here.
     */
    @Override
    public void articlePraise(String id, String classnumber) {

        mModel.articlePraise(id, classnumber)
                .subscribe(new RxSubscriber<ResponseBody>(mContext, false, ResponseBody.class) {

                    @Override
                    protected void _onNext(ResponseBody s) {

                    }

                    @Override
                    protected void _onNextNoData() {

                        mView.articlePraise();

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseResult) {

                    }
                });
    }

    /**
     * The result is not shown. A non-empty string is stored with CacheConfig.save400, and
     * TextUtils.isEmpty skips both null and "", so a blank response is never saved.
     */
    @Override
    public void get4002() {

        mModel.get4002()
                .subscribe(new RxSubscriber<String>(mContext, false, String.class) {

                    @Override
                    protected void _onNext(String s) {

                        if(!TextUtils.isEmpty(s)){

                            CacheConfig.getInst().save400(s);
                        }
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseResult) {

                    }
                });
    }
}
