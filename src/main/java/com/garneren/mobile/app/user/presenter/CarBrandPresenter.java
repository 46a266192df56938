/*
 * Loads vehicle reference data: car types, car brands, and the models of one brand. Each method
 * decodes its model request into a list with a Gson TypeToken and passes it straight to its own
 * view method. The three methods do not depend on each other and can run in any order. None of
 * them checks for a null or empty list, so whatever _onNext receives reaches the view unchanged.
 * The other three callbacks do nothing.
 */
package com.garneren.mobile.app.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.user.bean.CarBrandBean;
import com.garneren.mobile.app.user.bean.CarModelsBean;
import com.garneren.mobile.app.user.contract.CarBranContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

/*
 *车辆品牌和型号
 */
public class CarBrandPresenter extends CarBranContract.Presenter {

    @Override
    public void getCarType() {
        // Car types are decoded as List<CarModelsBean> and go to the view's getCarType.
        mModel.getCarType().subscribe(new RxSubscriber<List<CarModelsBean>>(mContext, new TypeToken<List<CarModelsBean>>() {

            }.getType()) {
                    @Override
                    protected void _onNext(List<CarModelsBean> list) {
                        mView.getCarType(list);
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
                }
        );
    }

    @Override
    public void getCarBrand() {
        // Brands are decoded as List<CarBrandBean> and go to the view's getCarBrand.
        mModel.getCarBrand().subscribe(new RxSubscriber<List<CarBrandBean>>(mContext, new TypeToken<List<CarBrandBean>>() {

            }.getType()) {
                    @Override
                    protected void _onNext(List<CarBrandBean> list) {
                        mView.getCarBrand(list);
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
                }
        );
    }

    @Override
    public void getCarModel(String id) {
        // The models of the brand with this id use the same element type, CarBrandBean, as
        // getCarBrand, but they go to getCarBrandModel, so the view tells brand lists from model
        // lists by which callback fires.
        mModel.getCarModel(id).subscribe(new RxSubscriber<List<CarBrandBean>>(mContext, new TypeToken<List<CarBrandBean>>() {

            }.getType()) {
                    @Override
                    protected void _onNext(List<CarBrandBean> list) {
                        mView.getCarBrandModel(list);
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
                }
        );
    }
}
