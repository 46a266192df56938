/*
 * Defines the shopping home screen as a model–view–presenter contract: top banners, goods
 * categories, hot goods, recommended goods, keyword search and goods by category. Model methods
 * return raw ResponseBody Observables, while View callbacks take parsed beans, for example
 * List<List<GoodsClassBean>> for categories. Paged calls pass the page number and page size as
 * strings. Every Model method has a matching abstract Presenter action with the same arguments,
 * but getGoodsForClass has no View callback of its own.
 */
package com.garneren.mobile.app.shopping.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.bean.GoodsClassBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ShoppingContract {

    /**
     * The paged calls take currentPage and pageSize as strings, for example "1" and "10", and pass
     * them on without conversion.
     */
    interface Model extends BaseModel {

        /**
         * 获取顶部banner
         */
        Observable<ResponseBody> getCarouselList();

        /**
         * 获取商品分类
         */
        Observable<ResponseBody> getGoodsClass();

        /**
         * 获取热门商品
         */
        Observable<ResponseBody> getHotGoods(String currentPage, String pageSize);

        /**
         * 获取推荐给你
         */
        Observable<ResponseBody> getRecommendGoods();


        /**
         * 搜索商品
         */
        Observable<ResponseBody> goodsGetKeywords(String keywrods, String currentPage, String pageSize);


        /**
         * 根据分类查询商品
         */
        Observable<ResponseBody> getGoodsForClass(String classId, String currentPage, String pageSize);

    }


    /**
     * Each typed callback matches one presenter action except getGoodsForClass, which has no
     * callback here.
     */
    interface View extends BaseView{

        /**
         * Takes no argument, unlike the success(String) callbacks in the goods and luck contracts.
         */
        void success();

        /**
         * A numeric code reports missing or failed data; the codes are not defined in this
         * contract.
         */
        void noData(int code);

        /**
         * Receives the banners for the top carousel.
         */
        void getBannerList(List<BannerBean> data);


        /**
         * 商品分类
         * @param goodsClass 分类实体的二维数组
         */
        void getGoodsClass(List<List<GoodsClassBean>> goodsClass);


        /**
         * 热门商品
         * @param hotGoods 商品实体集合
         */
        void getHotGoods(List<GoodsBean> hotGoods);



        /**
         * 推荐商品
         * @param goods 商品实体集合
         */
        void getRecommendGoods(List<GoodsBean> goods);


        /**
         * 搜索获取的商品
         * @param goods 商品实体集合
         */
        void goodsGetKeywords(List<GoodsBean> goods);

    }


    /**
     * Concrete presenters implement each abstract action and are bound to this View and Model
     * through BasePresenter's generic parameters.
     */
    abstract class Presenter extends BasePresenter<ShoppingContract.View, ShoppingContract.Model>{

        /**
         * 顶部banner
         */
        public abstract void getCarouselList();

        /**
         * 商品分类
         */
        public abstract void getGoodsClass();

        /**
         * 热门商品
         *
         * @param currentPage 当前页
         * @param pageSize    每页多少个商品
         */
        public abstract void getHotGoods(String currentPage, String pageSize);


        /**
         * 推荐商品
         */
        public abstract void getRecommendGoods();

        /**
         * 搜索商品
         *
         * @param keywrods    关键词
         * @param currentPage 当前页
         * @param pageSize    每页多少个商品
         */
        public abstract void goodsGetKeywords(String keywrods, String currentPage, String pageSize);


        /**
         * 根据分类查询商品
         *
         * @param classId     分类id
         * @param currentPage 当前页
         * @param pageSize    每页多少个商品
         */
        public abstract void getGoodsForClass(String classId, String currentPage, String pageSize);

    }

}
