/*
 * Form screen for creating or editing an address, backed by the address presenter and model. An
 * existing address arrives as a serialized bean in the intent extras and prefills the fields;
 * otherwise initObject creates an empty bean. The region is chosen in a picker fragment shown in
 * R.id.frame_layout, and its ids are copied into the same request bean when the picker is hidden.
 * On OK the typed fields are validated, copied into that bean and sent as an add or an edit;
 * success returns RESULT_OK and closes the screen.
 */
package com.garneren.mobile.app.user.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.StringUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.contract.AddressContract;
import com.garneren.mobile.app.user.fragment.AreaSelectFragment;
import com.garneren.mobile.app.user.model.AddressModel;
import com.garneren.mobile.app.user.presenter.AddressPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.AMapLocationUtil;
import com.garneren.mobile.view.ClearEditTextView;

import java.util.List;

import rx.functions.Action1;

public class AddAddressActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View {
    private BaseToolbar toolbar;
    private ClearEditTextView et_name, et_phone, et_area, et_address;
    private TextView tv_area;
    private LinearLayout btn_area;
    private Button btn_ok;
    /**
     * Single bean shared by prefill, region picking and submit; it must be non-null before submit
     * or hideAreaFragment runs.
     */
    private AddressAddRequestBean requestBean;
    /**
     * Taken once when the activity object is built and used for every picker transaction.
     */
    FragmentManager fm = getSupportFragmentManager();
    private AreaSelectFragment areaSelectFragment;

    @Override
    public int getLayoutId() {
        // Extras are read here rather than in initView because initView prefills from requestBean;
        // a missing bundle leaves it null until initObject.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestBean = (AddressAddRequestBean) bundle.getSerializable(AppConstant.ADDRESS_BEAN_KEY);
        }
        return R.layout.activity_addadress;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        et_name = (ClearEditTextView) findViewById(R.id.et_name);
        et_phone = (ClearEditTextView) findViewById(R.id.et_phone);
        et_area = (ClearEditTextView) findViewById(R.id.et_area);
        et_address = (ClearEditTextView) findViewById(R.id.et_address);
        tv_area = (TextView) findViewById(R.id.tv_area);
        btn_area = (LinearLayout) findViewById(R.id.btn_area);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_phone.setMaxxLength(11);
        if (requestBean != null) {
            et_name.setText(requestBean.getName());
            et_phone.setText(requestBean.getMobile());
            // Prefill shows only the province when it equals the city; otherwise it joins
            // province, city and, if non-empty, area with no separators.
            tv_area.setText(requestBean.getProvince_name().equals(requestBean.getCity_name()) ? requestBean.getProvince_name() : requestBean.getProvince_name() + requestBean.getCity_name() + (TextUtils.isEmpty(requestBean.getArea_name()) ? "" : requestBean.getArea_name()));
            tv_area.setTextColor(ContextCompat.getColor(mContext, R.color.c000000));
            et_address.setText(requestBean.getAddress());
        }
    }

    @Override
    public void initEvents() {
        btn_area.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_area) {
            showAreaFragment();
        } else if (v == btn_ok) {
            submit();
        }
    }

    @Override
    public void initObject() {
        // After the screen is recreated, the picker restored by the FragmentManager is taken up again.
        areaSelectFragment = (AreaSelectFragment) fm.findFragmentById(R.id.frame_layout);
        // A bean from the extras is kept so that its id later routes submit to edit; a new one is
        // made only for the add case.
        if (requestBean == null) {
            requestBean = new AddressAddRequestBean();
        }
        setMVP();
    }

    /**
     * Validates in this order: name, phone presence, phone format, region label, detailed address.
     * It stops at the first failure with a toast. The region check reads tv_area's text, so it
     * passes once prefill or the picker has filled the label. Only name, mobile and address are
     * copied here; the region ids are already in requestBean from the extras or hideAreaFragment.
     */
    private void submit() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.checkPhoneNum(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号码", 1);
            return;
        }
        String area = tv_area.getText().toString().trim();
        if (TextUtils.isEmpty(area)) {
            Toast.makeText(this, "区域不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        requestBean.setName(name);
        requestBean.setMobile(phone);
        requestBean.setAddress(address);
        // An empty id means a new address, so add is called; a bean passed in with an id is edited
        // instead.
        if (TextUtils.isEmpty(requestBean.getId())) {
            mPresenter.add(requestBean);
        } else {
            mPresenter.edit(requestBean);
        }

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
    public void setAddressList(List<AddressAddRequestBean> list) {

    }

    @Override
    public void success() {
        ToastUtils.show(mContext, "操作成功", 1);
        // -1 is Activity.RESULT_OK, which AddressListActivity checks before reloading its list.
        setResult(-1);
        finish();
    }

    @Override
    public void noData(int code) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only after initLocalction was granted the permission, hence
        // the null check.
        if (aMapLocationUtil != null) {
            aMapLocationUtil.destroyLocation();
        }
    }

    //定位
    private AMapLocationUtil aMapLocationUtil;
    private String mLongitude, mLatitude;
    private String strCity, strAoiName, strDistrict;

    /**
     * Asks for coarse location through RxPermissions and, when it is granted, builds a location
     * client whose listener writes province-city-district into et_area. An error code of 0 counts
     * as success; any other code shows a retry toast. Location is stopped after the first non-null
     * callback, successful or not, so only one fix is taken. A null callback only shows a toast
     * and leaves location running.
     */
    private void initLocalction() {
        RxPermissions.getInstance(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    aMapLocationUtil = new AMapLocationUtil(AddAddressActivity.this, new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            if (aMapLocation != null) {
                                if (aMapLocation.getErrorCode() == 0) {
                                    et_area.setText(aMapLocation.getProvince() + "-" + aMapLocation.getCity() + "-" + aMapLocation.getDistrict());
                                    LogUtil.showLog("TAG", "mLongitude---mLatitude--->" + aMapLocation.getLongitude() + "--" + aMapLocation.getLatitude() + "-" + aMapLocation.getAddress());
                                } else {
                                    ToastUtils.show(mContext, "获取定位信息失败，请重试！", 1);
                                }
                                LogUtil.showLog("TAG", "onLocationChanged-->" + aMapLocation.getErrorCode() + "-->" + aMapLocation.getLocationDetail());
                                aMapLocationUtil.stopLocation();
                            } else {
                                ToastUtils.show(mContext, "定位失败，请重试", 1);
                            }
                        }
                    });
                } else {
                    ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", 1);
                }
            }
        });
    }

    /**
     * The picker is created on first use and added to frame_layout only once; later calls just
     * show it again, so its state survives between openings. commitAllowingStateLoss lets the
     * transaction go through even after state has been saved.
     */
    private void showAreaFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        if (areaSelectFragment == null) {
            areaSelectFragment = new AreaSelectFragment();
        }
        if (!areaSelectFragment.isAdded()) {
            ft.add(R.id.frame_layout, areaSelectFragment);
        }
        ft.show(areaSelectFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides the picker and, for a non-null bean, copies its province, city and area ids into
     * requestBean and sets the label. Example: province A, city B, area C gives A-B-C; province
     * and city both A gives just A; an empty area name gives A-B. A null bean only hides the
     * picker and keeps the previous choice.
     */
    public void hideAreaFragment(AddressAddRequestBean bean) {
        if (areaSelectFragment != null && areaSelectFragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(areaSelectFragment);
            ft.commit();
            if (bean != null) {
                requestBean.setCity_id(bean.getCity_id());
                requestBean.setProvince_id(bean.getProvince_id());
                requestBean.setArea_id(bean.getArea_id());
                tv_area.setTextColor(ContextCompat.getColor(mContext, R.color.c000000));
                tv_area.setText(bean.getProvince_name().equals(bean.getCity_name()) ? bean.getProvince_name() : bean.getProvince_name() + "-" + bean.getCity_name() + (TextUtils.isEmpty(bean.getArea_name()) ? "" : "-" + bean.getArea_name()));
            }
        }
    }
}
