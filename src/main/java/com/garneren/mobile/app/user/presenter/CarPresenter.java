package com.garneren.mobile.app.user.presenter;

import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.CarContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Manages the user's vehicles. It loads the user info and the car list, and adds, edits and
 * deletes cars through the model, reporting each result to the view. Add and edit decode the
 * response into a Carbean and pass it to addOk or editOk. Delete reports success through the
 * no-payload callback. Response codes that reach _NoData become messages: 911 on add shows a
 * toast, 940 on delete shows an error tip, and any code on edit shows a generic failure tip.
 */
public class CarPresenter extends CarContract.Presenter {

    @Override
    public void getUserInfo(boolean showdialog) {
        // The showdialog flag is passed straight to RxSubscriber, so each caller chooses it per
        // request.
        mModel.getUserInfo().subscribe(new RxSubscriber<UserInfoBean>(mContext, showdialog, UserInfoBean.class) {
            @Override
            protected void _onNext(UserInfoBean UserInfoBeanBeen) {
                mView.getUserInfo(UserInfoBeanBeen);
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
    public void getCarList() {
        mModel.getCarList().subscribe(new RxSubscriber<List<Carbean>>(mContext, new TypeToken<List<Carbean>>() {

            }.getType()) {
                    @Override
                    protected void _onNext(List<Carbean> list) {
                        // A null list and an empty list both call noData(-1), so the view's
                        // getCarList always receives at least one car.
                        if (list != null && list.size() > 0) {
                            mView.getCarList(list);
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
                }
        );
    }

    @Override
    public void addCar(Carbean bean) {
        mModel.addCar(bean).subscribe(new RxSubscriber<Carbean>(mContext, true, Carbean.class) {
            // The Carbean decoded from the add response, not the bean that was sent, is the one
            // handed to addOk.
            @Override
            protected void _onNext(Carbean carbean) {
                mView.addOk(carbean);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {
                // Only code 911 produces a message, a long toast saying the plate number already
                // exists; any other code that reaches here shows nothing.
                if (responseCode == 911) {
                    ToastUtils.show(mContext, "车牌号已存在", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void editCar(Carbean bean) {
        mModel.editCar(bean).subscribe(new RxSubscriber<Carbean>(mContext, true, Carbean.class) {
            @Override
            protected void _onNext(Carbean carbean) {
                mView.editOk(carbean);
            }

            @Override
            protected void _onNextNoData() {
            }

            @Override
            protected void _onError(String message) {

            }

            // Unlike add and delete, edit does not check the code value: any code that reaches
            // _NoData shows the same "操作失败" tip.
            @Override
            protected void _NoData(int responseCode) {
                mView.showErrorTip("操作失败");
            }
        });
    }

    @Override
    public void deleteCar(String carID) {
        mModel.deleteCar(carID).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            // Deletion decodes to a plain ResponseBody, so success comes through _onNextNoData and
            // deleteOk takes no argument.
            @Override
            protected void _onNextNoData() {
                mView.deleteOk();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {
                // Code 940 shows a tip telling the user the car still has unfinished orders; other
                // codes produce no message.
                if (responseCode == 940) {
                    mView.showErrorTip("该车辆还有未完成订单,请先完成订单!");
                }
            }
        });
    }
}
