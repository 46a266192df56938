package com.garneren.mobile.app.user.presenter;

import android.widget.Toast;

import com.garneren.mobile.app.user.contract.GestureContract;
import com.garneren.mobile.http.RxSubscriber;
import com.selredex.lcommon.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * Handles the user's gesture password: verifying a code for a number, adding a gesture, fetching
 * the gesture status and editing the gesture with a code. Each request decodes to ResponseBody and
 * signals success through _onNextNoData, which calls the matching view method. verifyCode and
 * editGesturepass show error messages as long toasts. getGesturepass also forwards codes from
 * _NoData, so the view learns its outcome as one integer.
 */
public class GesturePresenter extends GestureContract.Presenter {

    @Override
    public void verifyCode(String number) {
        mModel.verifyCode(number).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                mView.verifyCode();
            }

            @Override
            protected void _onError(String message) {
                // The message from _onError goes straight to the user as a long toast; the view
                // itself is not told that verification failed.
                ToastUtils.show(mContext, message, Toast.LENGTH_LONG);
            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }

    @Override
    public void addGesturepass(String gesturecode) {
        // Success calls addGesturepassOk; errors and response codes are not reported for this
        // request.
        mModel.addGesturepass(gesturecode).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                mView.addGesturepassOk();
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
    public void getGesturepass(String number) {
        mModel.getGesturepass(number).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            // Success is reported as the fixed value 100, while _NoData forwards the response
            // code, so getGesturepassOk receives one int for both paths; for example, success
            // gives 100 and a response routed to _NoData with code 300 gives 300.
            @Override
            protected void _onNextNoData() {
                mView.getGesturepassOk(100);
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {
                mView.getGesturepassOk(responseCode);
            }
        });
    }

    @Override
    public void editGesturepass(String number, String code, String newgesture) {
        // The number, code and new gesture are passed to the model in that order; the view learns
        // only of success, through editGesturepassOk.
        mModel.editGesturepass(number, code, newgesture).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                mView.editGesturepassOk();
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(mContext, message, Toast.LENGTH_LONG);
            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }
}
