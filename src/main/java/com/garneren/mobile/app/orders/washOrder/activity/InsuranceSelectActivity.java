/*
 * Lets the user pick one declaration item from a three-column grid and submit it as an order
 * request. The intent extras choose the kind through from (1, 2 or 3). That value sets the toolbar
 * title and the confirmation text, and it is sent as text both when loading the item list and when
 * submitting. content, carId and phone pass through unchanged. Items arrive through getBeauty or
 * getInsurance, the OK button validates and confirms, and success shows a final dialog whose Enter
 * closes every tracked activity.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.contract.BeautyContract;
import com.garneren.mobile.app.main.model.BeautyModel;
import com.garneren.mobile.app.main.presenter.BeautyPresnter;
import com.garneren.mobile.app.orders.washOrder.adapter.InsuranceAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.InsuranceBean;
import com.garneren.mobile.app.orders.washOrder.view.SubmitConfirmDialog;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

import java.util.ArrayList;
import java.util.List;

public class InsuranceSelectActivity extends BaseActivity<BeautyPresnter, BeautyModel>
        implements BeautyContract.View {

    /**
     * Stays -1 when the intent has no extras; any value other than 1, 2 or 3 leaves title and hint
     * at their empty defaults.
     */
    private int from = -1;
    private BaseToolbar mToolbar;
    private RecyclerView rv;
    private InsuranceAdapter insuranceAdapter;
    private Button btn_ok;
    private String selectItem;
    private String title = "";
    private String hint = "";
    private String carId = "";
    private String content = "";
    private String phone = "";
    private SubmitConfirmDialog confirmDialog;
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        // Extras are read here because initView reads title and initObject reads from, so both
        // fields must be filled before those run.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
            if (from == 1) {
                title = "保险申报";
                hint = "确认提交保险申报？";
            } else if (from == 2) {
                title = "保养申报";
                hint = "确认提交保养申报？";
            } else if (from == 3) {
                title = "美容申报";
                hint = "确认提交美容申报？";
            }
            content = bundle.getString("content");
            carId = bundle.getString("carId");
            phone = bundle.getString("phone");
        }
        return R.layout.activity_cararea;
    }

    @Override
    public void initView() {
        mToolbar = (BaseToolbar) findViewById(R.id.toolbar);
        mToolbar.setToolbarTitle(title);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Three columns, laid out vertically.
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        btn_ok = (Button) findViewById(R.id.btn_ok);
        confirmDialog = new SubmitConfirmDialog(mContext);
    }

    @Override
    public void initEvents() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_ok) {
            // Two checks must pass before confirming: an empty selection is rejected first, then
            // an empty carId, each with a long toast.
            selectItem = insuranceAdapter.getSelectItem();
            if (TextUtils.isEmpty(selectItem)) {
                ToastUtils.show(mContext, "必须选择申报项目", Toast.LENGTH_LONG);
            } else if (TextUtils.isEmpty(carId)) {
                ToastUtils.show(mContext, "请填写正确车牌号!", Toast.LENGTH_LONG);
            } else {
                confirmDialog.show();
                confirmDialog.setTitle(hint);
                confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
                    @Override
                    public void onClickEnter() {
                        // from is sent as text, so from 2 becomes "2"; selectItem is the field as
                        // read at the last OK press.
                        mPresenter.beautyOrderAdd(from + "", selectItem, content, carId, phone);
                    }
                });
            }
        }
    }

    @Override
    public void initObject() {
        setMVP();
        // The adapter starts empty; the presenter's reply fills it through getBeauty or
        // getInsurance, which both replace its whole list.
        insuranceAdapter = new InsuranceAdapter(mContext, R.layout.list_insuranceor_item, new ArrayList<>());
        rv.setAdapter(insuranceAdapter);
        mPresenter.getBeauty(from + "");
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
    public void getBeauty(List<InsuranceBean> list) {
        insuranceAdapter.replaceAll(list);
    }


    @Override
    public void getInsurance(List<InsuranceBean> list) {
        insuranceAdapter.replaceAll(list);
    }


    @Override
    public void success() {
        // The confirm dialog is reused: its title and listener are swapped, so Enter now finishes
        // every activity tracked by ActivityManager and then this one.
        confirmDialog.show();
        confirmDialog.setTitle(title + "已提交，管家会尽快与您联系，请保持电话畅通!");
        confirmDialog.setOnDialogListener(new SubmitConfirmDialog.setOnDialogListener() {
            @Override
            public void onClickEnter() {
                ActivityManager.getInstance().finishAllActivity();
                InsuranceSelectActivity.this.finish();
            }
        });
    }
}
