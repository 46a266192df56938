/*
 * Runs the add-car form: picker screens fill in the plate prefix, car type and brand/model, and
 * the form fields are then copied into one Carbean and submitted through the presenter. Before
 * each CarAreaActivity launch, onClickEvent saves a mode value (0, 1 or 2) in CacheConfig. The
 * picker and onActivityResult both read that value back, so it decides which list is shown and
 * which result extra is read. After submit, addOk asks the presenter for user info, and
 * getUserInfo caches the car count and the new car, posts a sticky event, returns RESULT_OK and
 * finishes.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Intent;
import android.text.TextUtils;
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

/**
 * 添加车辆
 * ClassName: CarAddActivity <br/>
 */
public class CarAddActivity extends BaseActivity<CarPresenter, CarModel> implements CarContract.View {

    /**
     * Request code for CarBrandActivity, whose result carries the brand and the model together as
     * a two-item list.
     */
    public static final int CAR_BRAND_MODEL = 653;

    /**
     * One request code is shared by all three CarAreaActivity launches; the CacheConfig mode
     * value, not this code, tells which pick came back.
     */
    public static final int CARAREA_REQUEST = 15613;

    /**
     * Mode values saved in CacheConfig: 0 selects the province list and 1 the letter list; the
     * model list uses the literal 2.
     */
    public static final int FROM_MAIN = 0;

    public static final int FROM_MAIN_ADD = 1;

    private BaseToolbar toolbar;

    private TextView tv_cararea;

    private TextView tv_carletter;

    private ClearEditTextView et_carid;

    private ClearEditTextView et_carbrand;

    private ClearEditTextView et_carcolor;

    private LinearLayout btn_carmodel;

    private EditText et_ds;

    private EditText et_dy;

    private EditText et_lc;

    private EditText et_tcw;

    private TextView tv_carmodel;

    private LinearLayout btn_carbrand;

    private LinearLayout btn_carbrandmodel;

    private TextView tv_carbrand;

    private TextView tv_carbrandmodel;

    private ClearEditTextView et_idcard;

    private ClearEditTextView et_frameid;

    private Button btn_ok;

    /**
     * Created in initObject and filled step by step: type, brand and brandmodel come from picker
     * results, and the form fields are copied in at submit.
     */
    private Carbean mCarbean;

    /**
     * Only compared against FROM_MAIN in onClickEvent; nothing shown assigns it after the initial
     * -1, so those checks pass.
     */
    private int from = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcar;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("新增车辆");
        et_carid = (ClearEditTextView) findViewById(R.id.et_carid);
        et_carbrand = (ClearEditTextView) findViewById(R.id.et_carbrand);
        et_carcolor = (ClearEditTextView) findViewById(R.id.et_carcolor);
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
        // Limits the plate digits to 6 letters or digits; submit also requires at least 5, so a
        // valid entry has 5 or 6 characters.
        et_carid.setMaxxLength(6);
        et_carid.setInputTypeNumberOrLetter();
        et_idcard.setMaxxLength(18);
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
        // The mode is written before the launch because CarAreaActivity reads it in initObject and
        // onActivityResult reads it again when the result arrives.
        if (v == tv_cararea && (from != FROM_MAIN)) {
            CacheConfig.getInst().saveAddCarFrom(FROM_MAIN);
            startActivityForResult(CarAreaActivity.class, CARAREA_REQUEST);
        } else if (v == tv_carletter && (from != FROM_MAIN)) {
            CacheConfig.getInst().saveAddCarFrom(FROM_MAIN_ADD);
            startActivityForResult(CarAreaActivity.class, CARAREA_REQUEST);
        } else if (v == btn_carbrand) {
            startActivityForResult(CarBrandActivity.class, CAR_BRAND_MODEL);
        } else if (v == btn_carbrandmodel) {
            startActivityForResult(CarBrandActivity.class, CAR_BRAND_MODEL);
        } else if (v == btn_carmodel && (from != FROM_MAIN)) {
            CacheConfig.getInst().saveAddCarFrom(2);
            startActivityForResult(CarAreaActivity.class, CARAREA_REQUEST);
        } else if (v == btn_ok) {
            // Checks run in order, and the first failure shows a toast and stops. The plate needs
            // a province, a letter and a 5–6 character id.
            if (TextUtils.isEmpty(tv_cararea.getText().toString()) || TextUtils.isEmpty(tv_carletter.getText().toString()) || TextUtils.isEmpty(et_carid.getText().toString()) || (et_carid.getText().toString().length() < 5)) {
                ToastUtils.show(mContext, "必须填写车牌号!", 1);
            } else if (TextUtils.isEmpty(mCarbean.getType())) {
                ToastUtils.show(mContext, "必须选择车辆品牌及型号", 1);
            } else if (TextUtils.isEmpty(et_carcolor.getText())) {
                ToastUtils.show(mContext, "必须填写车辆颜色", 1);
            } else if (mCarbean != null) {
                // Plate is province + letter + space + digits, e.g. "X", "A" and "12345" give "XA
                // 12345".
                mCarbean.setCarnumber(tv_cararea.getText().toString() + tv_carletter.getText().toString() + " " + et_carid.getText().toString());
                mCarbean.setBuilding(et_ds.getText().toString());
                mCarbean.setUnit(et_dy.getText().toString());
                mCarbean.setFloor(et_lc.getText().toString());
                mCarbean.setParking(et_tcw.getText().toString());
                mCarbean.setColor(et_carcolor.getText().toString());
                mCarbean.setIdcard(et_idcard.getText().toString());
                mCarbean.setFrameid(et_frameid.getText().toString());
                // On success the presenter calls back into addOk.
                mPresenter.addCar(mCarbean);
            }
        }
    }

    @Override
    public void initObject() {
        mCarbean = new Carbean();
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
    public void getCarList(List<Carbean> carbeans) {

    }

    /**
     * Holds the car passed to addOk until getUserInfo caches it.
     */
    private Carbean carbean;

    @Override
    public void addOk(Carbean carbean) {
        // The activity does not finish here: user info is refreshed first, and getUserInfo
        // completes the flow.
        mPresenter.getUserInfo(true);
        this.carbean = carbean;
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
    public void noData(int request) {

    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Stores the refreshed car count, then caches the added car. The event with code 35 is
        // posted sticky, so a subscriber that registers later still receives it.
        CacheConfig.getInst().saveCarNum(userInfoBean.getCar());
        ToastUtils.show(mContext, "添加成功", 1);
        CacheConfig.getInst().saveCarBean(carbean);
        EventBus.getDefault().postSticky(new EventMsg(35, EventMsg.MSG_SOUCCESS, null));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; on RESULT_OK the data intent is used without a null
        // check.
        if (resultCode == RESULT_OK) {
            if (requestCode == CARAREA_REQUEST) {
                // This local shadows the field and reads the mode saved at click time, which
                // selects the extra key to read.
                int from = (int) CacheConfig.getInst().getAddCarFrom();
                if (from == FROM_MAIN) {
                    CarAreaBean cararea = (CarAreaBean) data.getSerializableExtra("cararea");
                    // Only the first character of the area name is shown, e.g. a name "ABC" gives
                    // "A".
                    tv_cararea.setText(cararea.getName().substring(0, 1));
                } else if (from == FROM_MAIN_ADD) {
                    CarLetterBean cararea = (CarLetterBean) data.getSerializableExtra("carletter");
                    tv_carletter.setText(cararea.getName());
                } else if (from == 2) {
                    CarModelsBean carmodel = (CarModelsBean) data.getSerializableExtra("carmodels");
                    tv_carmodel.setText(carmodel.getName());
                    // The model id becomes the car type that the submit check requires.
                    mCarbean.setType(carmodel.getId());
                }
            }
            if (requestCode == CAR_BRAND_MODEL) {
                // Index 0 is the brand and index 1 the model, the order CarBrandActivity puts them
                // in.
                List<CarBrandBean> brandsbean = (List<CarBrandBean>) data.getSerializableExtra("brandmodel");
                mCarbean.setBrand(brandsbean.get(0).getId());
                mCarbean.setBrandmodel(brandsbean.get(1).getId());
                tv_carbrand.setText(brandsbean.get(0).getName());
                tv_carbrandmodel.setText(brandsbean.get(1).getName());
            }
        }
    }
}
