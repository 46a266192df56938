/*
 * Shows a car's score on a round indicator and opens CarEditActivity for that car in one of two
 * modes. The Carbean arrives in the "carbean" extra. The info button launches the editor with from
 * 1 and the card button with from 2. On RESULT_OK the returned bean replaces the held one and the
 * indicator animates again.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.jaeger.library.StatusBarUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.CarContract;
import com.garneren.mobile.app.user.model.CarModel;
import com.garneren.mobile.app.user.presenter.CarPresenter;
import com.garneren.mobile.app.user.view.RoundIndicatorView;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

import java.util.List;

public class CarFractionActivity extends BaseActivity<CarPresenter, CarModel> implements CarContract.View {


    private BaseToolbar toolbar;
    private RoundIndicatorView roundIndicatorView;
    private LinearLayout btn_info;
    private LinearLayout btn_card;

    /**
     * Request code for the editor launch, checked in onActivityResult.
     */
    public final int CAR_FRACTION = 3120;
    /**
     * Holds the incoming extras and is reused for every launch, so the editor also receives any
     * other extras this activity got.
     */
    Bundle bundle;
    private Carbean carBean;

    @Override
    public int getLayoutId() {


        bundle = getIntent().getExtras();
        if (bundle != null) {
            carBean = (Carbean) bundle.getSerializable("carbean");
        }
        return R.layout.activity_carfraction;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarBackground(R.color.c2d8fe9);
        toolbar.setBackButtonIcon(R.drawable.ic_arrow_back_whit);
        roundIndicatorView = (RoundIndicatorView) findViewById(R.id.my_view);
        btn_info = (LinearLayout) findViewById(R.id.btn_info);
        btn_card = (LinearLayout) findViewById(R.id.btn_card);
    }

    @Override
    public void initEvents() {
        btn_info.setOnClickListener(this);
        btn_card.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // Created at most once and then kept, so later clicks reuse it; "from" and "carbean" are
        // overwritten on each click.
        if (bundle == null) {
            bundle = new Bundle();
        }


        if (v == btn_info) {
            bundle.putInt("from", 1);
        } else if (v == btn_card) {
            bundle.putInt("from", 2);
        }
        // Sends the latest bean, which onActivityResult may have replaced after an earlier edit.
        bundle.putSerializable("carbean", carBean);
        startActivityForResult(CarEditActivity.class, bundle, CAR_FRACTION);

    }

    @Override
    public void initObject() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.c2d8fe9), 0);
        // Animates the indicator to the bean's score, which needs carBean to have come from the
        // extras.
        roundIndicatorView.setCurrentNumAnim(carBean.getFs());

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void getCarList(List<Carbean> list) {

    }

    @Override
    public void addOk(Carbean carbean) {

    }

    @Override
    public void editOk(Carbean carbean) {

    }

    @Override
    public void deleteOk() {

    }

    @Override
    public void success() {

    }

    @Override
    public void noData(int code) {

    }

    @Override
    public void getUserInfo(UserInfoBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAR_FRACTION) {
                // CarEditActivity.editOk returns the saved bean under "carbean", so keeping it
                // lets the next edit start from the updated data.
                carBean = (Carbean) data.getSerializableExtra("carbean");
                roundIndicatorView.setCurrentNumAnim(carBean.getFs());
            }
        }
    }


}
