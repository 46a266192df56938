/*
 * Edits an existing car record passed in as a serialized Carbean under "carbean", and an int
 * "from" picks which of two field groups is shown. initView fills the widgets from the bean.
 * Picker screens started for a result fill in the plate area, plate letter, vehicle type and
 * brand/model, and write their ids straight into the bean. On confirm the fields are checked,
 * copied into the same Carbean and sent through the presenter's editCar. editOk then updates the
 * cache, notifies listeners and returns the updated bean as the activity result.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.CarAreaBean;
import com.garneren.mobile.app.user.bean.CarBrandBean;
import com.garneren.mobile.app.user.bean.CarLetterBean;
import com.garneren.mobile.app.user.bean.CarModelsBean;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.CarContract;
import com.garneren.mobile.app.user.model.CarModel;
import com.garneren.mobile.app.user.presenter.CarPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.view.ClearEditTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarEditActivity extends BaseActivity<CarPresenter, CarModel> implements CarContract.View {
    /**
     * Value saved as add-car-from before the plate-area picker opens; the letter and vehicle-type
     * pickers save the literals 1 and 2 instead.
     */
    public static final int FROM_MAIN = 0;
    public static final int CAR_BRAND_MODEL = 653;//品牌车型
    /**
     * All three CarAreaActivity launches share this code, so onActivityResult tells them apart by
     * the cached add-car-from value, not by the request code.
     */
    public static final int CARAREA_REQUEST = 15613;


    private BaseToolbar toolbar;
    private LinearLayout ll_infobox;
    private LinearLayout ll_cardbox;
    private ClearEditTextView et_carid;
    private ClearEditTextView et_carbrand;
    private ClearEditTextView et_carcolor;
    private LinearLayout btn_carmodel;
    private EditText et_ds;
    private EditText et_dy;
    private EditText et_lc;
    private EditText et_tcw;
    private TextView tv_cararea;
    private TextView tv_carletter;
    private TextView tv_carmodel;

    private LinearLayout btn_carbrand;
    private TextView tv_carbrand;
    private TextView tv_carbrandmodel;
    private LinearLayout btn_carbrandmodel;
    private ClearEditTextView et_idcard;
    private ClearEditTextView et_frameid;

    private Button btn_ok;


    /**
     * Bean being edited. When no extras arrive it stays null: nothing is filled in and confirm
     * submits nothing. Picker results write brand, model and type ids into it directly.
     */
    private Carbean mCarbean;
    /**
     * A value of 1 shows the info box and hides the card box; any other value does the reverse.
     * bundle.getInt gives 0 when the key is missing from a bundle that exists.
     */
    private int from = 1;

    @Override
    public int getLayoutId() {
        // Extras are read here, which sets from and mCarbean before initView relies on them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCarbean = (Carbean) bundle.getSerializable("carbean");
            from = bundle.getInt("from");
        }
        return R.layout.activity_addcar;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("修改车辆信息");
        ll_infobox = (LinearLayout) findViewById(R.id.ll_infobox);
        ll_cardbox = (LinearLayout) findViewById(R.id.ll_cardbox);
        et_carid = (ClearEditTextView) findViewById(R.id.et_carid);
        et_carbrand = (ClearEditTextView) findViewById(R.id.et_carbrand);
        et_carcolor = (ClearEditTextView) findViewById(R.id.et_carcolor);
        // Aligns the color text to the right and centres it vertically.
        et_carcolor.et_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        btn_carmodel = (LinearLayout) findViewById(R.id.btn_carmodel);
        et_ds = (EditText) findViewById(R.id.et_ds);
        et_dy = (EditText) findViewById(R.id.et_dy);
        et_lc = (EditText) findViewById(R.id.et_lc);
        et_tcw = (EditText) findViewById(R.id.et_tcw);
        tv_cararea = (TextView) findViewById(R.id.tv_cararea);
        tv_carletter = (TextView) findViewById(R.id.tv_carletter);
        tv_carmodel = (TextView) findViewById(R.id.tv_carmodel);
        btn_carbrand = (LinearLayout) findViewById(R.id.btn_carbrand);
        tv_carbrand = (TextView) findViewById(R.id.tv_carbrand);
        tv_carbrandmodel = (TextView) findViewById(R.id.tv_carbrandmodel);
        btn_carbrandmodel = (LinearLayout) findViewById(R.id.btn_carbrandmodel);
        et_idcard = (ClearEditTextView) findViewById(R.id.et_idcard);
        et_frameid = (ClearEditTextView) findViewById(R.id.et_frameid);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        // Length caps passed to the custom fields are 6 for the plate id, 18 and 17 for the other
        // two. Confirm separately requires at least 5 plate characters.
        et_carid.setMaxxLength(6);
        et_carid.setInputTypeNumberOrLetter();
        et_idcard.setMaxxLength(18);
        et_frameid.setMaxxLength(17);
        // The two boxes are always opposite, so exactly one group of fields is visible.
        ll_infobox.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
        ll_cardbox.setVisibility(from != 1 ? View.VISIBLE : View.GONE);
        if (mCarbean != null) {
            initText();
        }
    }

    private void initText() {
        Log.e("tag", "mCarbean.getCarnumber()===" + mCarbean.getCarnumber());
        // The stored plate is an area character, a letter character, a space and the rest, the
        // same format confirm builds. For example "XY 12345" gives "X", "Y" and "12345", since
        // substring(2) is " 12345" and is trimmed. The plate needs at least two characters.
        tv_cararea.setText(mCarbean.getCarnumber().substring(0, 1));
        tv_carletter.setText(mCarbean.getCarnumber().substring(1, 2));
        et_carid.setText(mCarbean.getCarnumber().substring(2).trim());
        et_ds.setText(mCarbean.getBuilding());
        et_dy.setText(mCarbean.getUnit());
        et_lc.setText(mCarbean.getFloor());
        et_tcw.setText(mCarbean.getParking());
        tv_carbrand.setText(mCarbean.getCarbrand_name());
        tv_carbrandmodel.setText(mCarbean.getCarmodel_name());
        et_carcolor.setText(mCarbean.getColor());
        tv_carmodel.setText(mCarbean.getCartype_name());
        et_idcard.setText(mCarbean.getIdcard());
        et_frameid.setText(mCarbean.getFrameid());

    }


    @Override
    public void initEvents() {
        tv_cararea.setOnClickListener(this);
        tv_carletter.setOnClickListener(this);
        btn_carmodel.setOnClickListener(this);
        btn_carbrand.setOnClickListener(this);
        btn_carbrandmodel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }


    @Override
    public void onClickEvent(View v) {
        if (v == tv_cararea) {
            // The cached value tells onActivityResult which extra to read when CarAreaActivity
            // returns: 0 for area, 1 for letter, 2 for vehicle type.
            CacheConfig.getInst().saveAddCarFrom(FROM_MAIN);
            startActivityForResult(CarAreaActivity.class, CARAREA_REQUEST);
        } else if (v == tv_carletter) {
            CacheConfig.getInst().saveAddCarFrom(1);
            startActivityForResult(CarAreaActivity.class, CARAREA_REQUEST);
        } else if (v == btn_carbrand) {
            // Both brand buttons open the same picker, which returns brand and model together.
            startActivityForResult(CarBrandActivity.class, CAR_BRAND_MODEL);
        } else if (v == btn_carbrandmodel) {
            startActivityForResult(CarBrandActivity.class, CAR_BRAND_MODEL);
        } else if (v == btn_carmodel) {
            CacheConfig.getInst().saveAddCarFrom(2);
            startActivityForResult(CarAreaActivity.class, CARAREA_REQUEST);
        } else if (v == btn_ok) {

            // Area, letter and at least five plate-id characters are required; "1234" fails and
            // "12345" passes.
            if (TextUtils.isEmpty(tv_cararea.getText().toString())
                    || TextUtils.isEmpty(tv_carletter.getText().toString())
                    || TextUtils.isEmpty(et_carid.getText().toString())
                    || et_carid.getText().toString().length() < 5) {
                ToastUtils.show(mContext, "必须填写车牌号!", 1);
                return;
            }

            // The type is set only by the vehicle-type picker or arrives with the bean, and an
            // empty type blocks saving.
            if (mCarbean != null && TextUtils.isEmpty(mCarbean.getType())) {
                ToastUtils.show(mContext, "必须选择车型", 1);
                return;
            }

            if (mCarbean != null) {
                // Rebuilt as area + letter + space + id, the format initText splits apart.
                mCarbean.setCarnumber(tv_cararea.getText().toString()
                        + tv_carletter.getText().toString()
                        + " "
                        + et_carid.getText().toString());
                mCarbean.setBuilding(et_ds.getText().toString());
                mCarbean.setUnit(et_dy.getText().toString());
                mCarbean.setFloor(et_lc.getText().toString());
                mCarbean.setParking(et_tcw.getText().toString());
                mCarbean.setColor(et_carcolor.getText().toString());
                mCarbean.setIdcard(et_idcard.getText().toString());
                mCarbean.setFrameid(et_frameid.getText().toString());
                // Only mCarbean is updated and sent; the outcome arrives in editOk or
                // showErrorTip.
                mPresenter.editCar(mCarbean);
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
        ToastUtils.show(mContext, msg, 1);
    }

    @Override
    public void getCarList(List<Carbean> list) {

    }

    @Override
    public void addOk(Carbean carbean) {

    }

    @Override
    public void editOk(Carbean carbean) {
        ToastUtils.show(mContext, "修改成功", 1);
        // When the returned id matches the submitted one, event 20 is posted, which makes
        // CarListActivity reload its list; the cache is updated only when it is the current car.
        if (mCarbean.getId().equals(carbean.getId())) {
            Carbean current = (Carbean) CacheConfig.getInst().getCarBean();
            if (current != null && carbean.getId().equals(current.getId())) {
                CacheConfig.getInst().saveCarBean(carbean);
            }
            EventBus.getDefault().post(new EventMsg(20, EventMsg.MSG_SOUCCESS, null));

        }
        // The updated bean goes back under "carbean"; CarFractionActivity reads it in its
        // onActivityResult to refresh its indicator.
        Intent intent = new Intent();
        intent.putExtra("carbean", carbean);

        setResult(RESULT_OK, intent);
        finish();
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
        // A cancelled picker leaves every field as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == CARAREA_REQUEST) {
                CarAreaBean cararea = null;
                CarLetterBean carletter = null;
                CarModelsBean carmodel = null;
                // Reads back the value saved just before the launch in onClickEvent to learn which
                // extra this result carries.
                int carareaFrom = (int) CacheConfig.getInst().getAddCarFrom();
                if (carareaFrom == 0) {
                    cararea = (CarAreaBean) data.getSerializableExtra("cararea");
                    // Only the first character of the area name is shown, matching the
                    // one-character slot initText reads.
                    tv_cararea.setText(cararea.getName().substring(0, 1));
                } else if (carareaFrom == 1) {
                    carletter = (CarLetterBean) data.getSerializableExtra("carletter");
                    tv_carletter.setText(carletter.getName());


                } else if (carareaFrom == 2) {
                    carmodel = (CarModelsBean) data.getSerializableExtra("carmodels");
                    tv_carmodel.setText(carmodel.getName());
                    // The type id goes straight into the bean, and this is what the confirm check
                    // on getType tests.
                    mCarbean.setType(carmodel.getId());
                }
            }
            if (requestCode == CAR_BRAND_MODEL) {
                // Expects at least two entries, brand at index 0 and model at index 1. Their ids
                // go into the bean and their names into the labels.
                List<CarBrandBean> brandmodel = (List<CarBrandBean>) data.getSerializableExtra("brandmodel");
                mCarbean.setBrand(brandmodel.get(0).getId());
                mCarbean.setBrandmodel(brandmodel.get(1).getId());
                tv_carbrand.setText(brandmodel.get(0).getName());
                tv_carbrandmodel.setText(brandmodel.get(1).getName());
            }
        }
    }


    /**
     * Makes the text fields refuse typing: custom fields through setCloseInput, plain EditTexts by
     * setting the input type to TYPE_NULL.
     */
    private void closeInput() {
        et_carid.setCloseInput(true);
        et_carbrand.setCloseInput(true);
        et_carcolor.setCloseInput(true);
        et_carid.setCloseInput(true);
        et_carid.setCloseInput(true);
        et_ds.setInputType(InputType.TYPE_NULL);
        et_dy.setInputType(InputType.TYPE_NULL);
        et_lc.setInputType(InputType.TYPE_NULL);
        et_tcw.setInputType(InputType.TYPE_NULL);
    }
}
