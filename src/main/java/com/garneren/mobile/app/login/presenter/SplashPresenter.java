/*
 * Loads the splash page list for a type and reports through the view's appPager. It passes the
 * parsed list on success, or null after a transport error or any no-data code. Codes 901 (no data
 * found) and 902 (bad parameter) also show a long toast first.
 */
package com.garneren.mobile.app.login.presenter;

import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.login.contract.SplashContract;
import com.garneren.mobile.app.main.bean.SplashBean;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

public class SplashPresenter extends SplashContract.Presenter{

    @Override
    public void appPager(String type) {
        // A Gson TypeToken is needed because List<SplashBean> has no Class literal under type
        // erasure.
        mModel.appPager(type).subscribe(new RxSubscriber<List<SplashBean>>(mContext,false,new TypeToken<List<SplashBean>>(){}.getType(),false) {
            @Override
            protected void _onNext(List<SplashBean> result) {
                mView.appPager(result);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                // Errors show no toast here. The view gets null and must treat it as an empty or
                // failed load.
                mView.appPager(null);

            }

            @Override
            protected void _NoData(int code) {
                if (code == 901){
                    ToastUtils.show(mContext, "未找到相关数据", Toast.LENGTH_LONG);
                }else if (code == 902){
                    ToastUtils.show(mContext, "参数错误", Toast.LENGTH_LONG);
                }
                // Runs after the optional toast for every code, so the view's appPager must accept
                // null.
                mView.appPager(null);
            }
        });
    }
}
