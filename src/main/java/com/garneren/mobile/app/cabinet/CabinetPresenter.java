/*
 * Opens cabinet doors for the current village. Each method reads the cached current village and,
 * if one is set, has the model send the request with that village's id, then reports the outcome.
 * The view hears of success only through the no-data callback, and any returned body is ignored.
 * An error string is shown as a long toast. If no village is cached, nothing is sent and neither
 * the view nor the user is told.
 */
package com.garneren.mobile.app.cabinet;

import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.http.RxSubscriber;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

public class CabinetPresenter extends CabinetContract.Presenter {

    @Override
    public void open(String action,String carshed_sn,String board_code,String param) {
        VillageBean villageBean=(VillageBean) CacheConfig.getInst().getCurVillage();
        if(villageBean!=null){
            mModel.open(villageBean.getId(),action,carshed_sn,board_code,param).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
                @Override
                protected void _onNext(ResponseBody responseBody) {

                }

                @Override
                protected void _onNextNoData() {
                    // This is the only path that notifies the view of a successful open; _onNext
                    // does nothing.
                    mView.open();
                }

                @Override
                protected void _onError(String error) {
                    ToastUtils.show(mContext,error,Toast.LENGTH_LONG);
                }

                @Override
                protected void _NoData(int code) {

                }
            });
        }
    }

    @Override
    public void qROpen(String action,String carshed_sn,String board_code,String code,String cabinet_id,String cabinetbox_id) {
        VillageBean villageBean=(VillageBean) CacheConfig.getInst().getCurVillage();
        if(villageBean!=null){
            mModel.qROpen(villageBean.getId(),action,carshed_sn,board_code,code,cabinet_id,cabinetbox_id).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
                @Override
                protected void _onNext(ResponseBody responseBody) {

                }

                @Override
                protected void _onNextNoData() {
                    mView.qROpen();
                }

                @Override
                protected void _onError(String error) {
                    ToastUtils.show(mContext,error,Toast.LENGTH_LONG);
                }

                @Override
                protected void _NoData(int code) {
                    // Only code 929, the door-board mismatch, gets a tip. Every other no-data code
                    // is dropped without a message.
                    if(code==929){
                        mView.showErrorTip("绑定门板与开启门板不匹配");
                    }
                }
            });
        }
    }
}
