/*
 * Drives city-then-village selection: getAllCity loads the city list for the view, and
 * getVillageByCity loads the villages for one city id. Both pass TypeToken types so the subscriber
 * can parse generic lists, and both hand results straight to the view.
 */
package com.garneren.mobile.app.main.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.main.contract.VillageContract;
import com.garneren.mobile.app.user.bean.AreaBean;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

public class VillagePresenter extends VillageContract.Presenter {

    @Override
    public void getAllCity() {
        mModel.getAllCity().subscribe(new RxSubscriber<List<AreaBean>>(mContext, new TypeToken<List<AreaBean>>() {
        }.getType()) {
            @Override
            protected void _onNext(List<AreaBean> areaBeanList) {
                // The city list is passed through without filtering or sorting.
                mView.getAllCity(areaBeanList);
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
    public void getVillageByCity(String city_id) {
        // city_id goes to the model unchanged, and the reply is parsed as a List<VillageBean>
        // through the TypeToken.
        mModel.getVillageByCity(city_id).subscribe(new RxSubscriber<List<VillageBean>>(
                mContext, new TypeToken<List<VillageBean>>() {
        }.getType()) {

            @Override
            protected void _onNext(List<VillageBean> villageBeanList) {
                mView.getVillageList(villageBeanList);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int code) {
                // Code 902 sends null instead of a list, so getVillageList must handle null; other
                // codes and errors do not call the view.
                if (code == 902)
                    mView.getVillageList(null);
            }
        });
    }
}
