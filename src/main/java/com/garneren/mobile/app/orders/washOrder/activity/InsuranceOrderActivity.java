/*
 * Shows a declaration form whose title and button text depend on the integer extra "from": 1
 * insurance, 2 maintenance, 3 beauty. The user picks the plate's region and letter in
 * CarAreaActivity under request code 15613. A flag saved in CacheConfig before each launch tells
 * onActivityResult which part came back. After the plate and phone pass validation, they and the
 * description are added to the incoming extras bundle, which is passed on to
 * InsuranceSelectActivity.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.StringUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.contract.BeautyContract;
import com.garneren.mobile.app.main.model.BeautyModel;
import com.garneren.mobile.app.main.presenter.BeautyPresnter;
import com.garneren.mobile.app.orders.washOrder.bean.InsuranceBean;
import com.garneren.mobile.app.user.activity.CarAreaActivity;
import com.garneren.mobile.app.user.bean.CarAreaBean;
import com.garneren.mobile.app.user.bean.CarLetterBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.ClearEditTextView;

import java.util.List;

/**
 * 保险申报
 */
public class InsuranceOrderActivity extends BaseActivity<BeautyPresnter, BeautyModel> implements BeautyContract.View, View.OnClickListener {

    private BaseToolbar toolbar;
    private TextView tv_cararea;
    private TextView tv_carletter;
    private ClearEditTextView et_carid;
    private ClearEditTextView et_phone;
    private TextView tv_projectname;
    private RecyclerView rv;
    private EditText et_desc;
    private Button btn_ok;
    /**
     * Stays -1 when no extras arrive. A "from" value outside 1–3 leaves the title and button text
     * empty.
     */
    private int from = -1;
    private String title = "";
    private String btnText = "";
    private String content;

    public static final int INSURANCE = 1;
    public static final int MAINTAIN = 2;
    public static final int CONSMETOLOGY = 3;
    public static final String TITLE = "title";
    public static final String HINT = "hint";
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        // Extras are read here, before the views exist, so that initView can apply the title and
        // button text.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from");
            if (from == INSURANCE) {
                title = "保险申报";
                btnText = "选择险种";
            } else if (from == MAINTAIN) {
                title = "保养申报";
                btnText = "选择保养项目";
            } else if (from == CONSMETOLOGY) {
                title = "美容申报";
                btnText = "选择美容项目";
            }
        }


        return R.layout.activity_insuranceorder;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(title);
        tv_cararea = (TextView) findViewById(R.id.tv_cararea);
        tv_carletter = (TextView) findViewById(R.id.tv_carletter);
        et_carid = (ClearEditTextView) findViewById(R.id.et_carid);
        et_phone = (ClearEditTextView) findViewById(R.id.et_phone);
        // The typed part of the plate is limited to 5 characters. The submit check needs exactly
        // that length, since anything shorter is rejected.
        et_carid.setMaxxLength(5);
        et_carid.setInputTypeNumberOrLetter();
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_phone.setMaxxLength(11);
        tv_projectname = (TextView) findViewById(R.id.tv_projectname);
        rv = (RecyclerView) findViewById(R.id.rv);
        et_desc = (EditText) findViewById(R.id.et_desc);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setText(btnText);
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        // Uses the bundle without a null check, so the screen must be started with extras.
        et_desc.setHint(bundle.getString(HINT));
    }

    @Override
    public void initEvents() {
        tv_cararea.setOnClickListener(this);
        tv_carletter.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == tv_cararea) {
            CacheConfig.getInst().saveAddCarFrom(0);
            // Both plate parts use the same request code. The saved flag (0 region, 1 letter) is
            // what onActivityResult uses to tell them apart.
            startActivityForResult(CarAreaActivity.class, 15613);
        } else if (v == tv_carletter) {
            CacheConfig.getInst().saveAddCarFrom(1);
            startActivityForResult(CarAreaActivity.class, 15613);
        } else if (v == btn_ok) {
            content = et_desc.getText().toString();
            // Rejects the plate if the region or letter has not been picked, or if the typed part
            // has fewer than 5 characters.
            if (TextUtils.isEmpty(tv_cararea.getText().toString())
                    || TextUtils.isEmpty(tv_carletter.getText().toString())
                    || TextUtils.isEmpty(et_carid.getText().toString())
                    || et_carid.getText().toString().length() < 5) {
                ToastUtils.show(mContext, "请填写正确车牌号!", 1);
            } else if (!StringUtil.checkPhoneNum(et_phone.getText().toString())) {
                ToastUtils.show(mContext, "请输入正确的手机号码", 1);
            } else if (TextUtils.isEmpty(et_phone.getText().toString())) {
                ToastUtils.show(mContext, "请填写正确手机号!", 1);
            } else {
                // The full plate joins the three parts, so region "X", letter "B" and "12345" give
                // "XB12345". The keys are written into the same bundle that came in, alongside
                // "from" and "hint".
                bundle.putString("carId", tv_cararea.getText().toString() + tv_carletter.getText().toString() + et_carid.getText().toString());
                bundle.putString("phone", et_phone.getText().toString());
                bundle.putString("content", content);
                // Registers this screen with ActivityManager before opening the selection screen.
                ActivityManager.getInstance().pushOneActivity(this);
                startActivity(InsuranceSelectActivity.class, bundle);
            }
        }
    }

    @Override
    public void initObject() {
        setMVP();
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

    }

    @Override
    public void getInsurance(List<InsuranceBean> list) {

    }

    @Override
    public void success() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The local from shadows the field and holds the flag saved at click time, not the
        // intent's form type.
        if (resultCode == Activity.RESULT_OK && requestCode == 15613) {
            int from = (int) CacheConfig.getInst().getAddCarFrom();
            if (from == 0) {
                CarAreaBean cararea = (CarAreaBean) data.getSerializableExtra("cararea");
                // Only the first character of the chosen region's name is shown as the plate
                // prefix.
                tv_cararea.setText(cararea.getName().substring(0, 1));
            } else if (from == 1) {
                CarLetterBean cararea = (CarLetterBean) data.getSerializableExtra("carletter");
                tv_carletter.setText(cararea.getName());
            }

        }
    }
}
