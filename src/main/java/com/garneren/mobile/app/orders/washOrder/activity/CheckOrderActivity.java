/*
 * Takes a payment amount and a nearby shop, then starts a quick payment for the current member.
 * initObject requests coarse location permission, and the first location fix sends its coordinates
 * to the presenter. Its reply in getRecentBusiness either selects the only shop or opens a bottom
 * dialog to choose among several. Tapping pay checks that an amount and a shop are set, then opens
 * the pay dialog, whose payClick maps the chosen method to a type code and calls easyPay. A
 * code-37 success event from EventBus closes the pay dialog and clears the amount.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.washOrder.bean.CheckListBean;
import com.garneren.mobile.app.orders.washOrder.contract.CheckOrderContract;
import com.garneren.mobile.app.orders.washOrder.model.CheckOrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.CheckOrderPresenter;
import com.garneren.mobile.app.orders.washOrder.view.ButtomDialogView;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.pay.view.PayDialog;
import com.garneren.mobile.utils.AMapLocationUtil;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class CheckOrderActivity extends BaseActivity<CheckOrderPresenter, CheckOrderModel> implements
        CheckOrderContract.View, View.OnClickListener{
    private BaseToolbar toolbar;
    private TextView tv_flag;
    private EditText tv_input;
    private Button btn_pay;
    private TextView tv_shop;


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_order;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("一键买单");

        tv_flag = (TextView) findViewById(R.id.tv_flag);
        tv_input = (EditText) findViewById(R.id.tv_input);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        tv_shop = (TextView) findViewById(R.id.tv_shop);

        // Both dialogs are built once here and reused for every later show.
        payDialog = new PayDialog(mContext);

        dialogView = new ButtomDialogView(this);
        // Picking a shop in the bottom dialog replaces villageBean, which the pay button requires,
        // and closes the dialog.
        dialogView.onDilaogClickLisenter(new ButtomDialogView.onBuessDilaogClickLisenter() {
            @Override
            public void itemClick(VillageBean villageBean) {
                CheckOrderActivity.this.villageBean = villageBean;
                dialogView.cancel();
                tv_shop.setText("附近店铺："+CheckOrderActivity.this.villageBean.getName());
            }
        });
    }

    @Override
    public void initEvents() {
        btn_pay.setOnClickListener(this);
        tv_shop.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_pay) {
            // Only emptiness is checked here; the text goes to the pay dialog and easyPay as
            // typed.
            if (TextUtils.isEmpty(tv_input.getText())) {
                ToastUtils.show(mContext, "请输入支付金额!", Toast.LENGTH_LONG);
            } else if (villageBean == null) {
                ToastUtils.show(mContext, "请选择附近店铺！", Toast.LENGTH_LONG);
            } else {

                // Copied into a field at tap time; payClick later reads this field rather than the
                // input box.
                money = tv_input.getText().toString();
                payDialog.show();
                payDialog.setData(money, "-1");
                payDialog.onPayDilaogClickLisenter(new PayDialog.onPayDilaogClickLisenter() {
                    @Override
                    public void cancleClick() {

                    }

                    @Override
                    public void redpacketsClick() {

                    }

                    @Override
                    public void payClick(int payType) {
                        // Maps the dialog's method index to the type sent to the server: 0 becomes
                        // "1", 1 becomes "0", and any other index keeps the default "0".
                        String type = "0";
                        if (payType == 0) {
                            type = "1";
                        } else if (payType == 1) {
                            type = "0";
                        }
                        // Sends the type, the amount, the selected shop's id and the cached member
                        // id.
                        mPresenter.easyPay(type,
                                money, villageBean.getId(),(String) CacheConfig.getInst().getMemberId());
                    }
                });
            }
        } else if (v == tv_shop) {
            // data stays null until the first location reply arrives, so a tap before then also
            // shows the no-shops toast.
            if (data == null || data.size() == 0) {
                ToastUtils.show(mContext, "附近暂无店铺！", Toast.LENGTH_LONG);
            } else {
                // A single shop was already selected in getRecentBusiness, so only a toast is
                // shown; the picker opens only for two or more.
                if(data.size()==1){
                    ToastUtils.show(mContext, "无更多门店！", Toast.LENGTH_LONG);
                }else {
                    dialogView.show();
                }
            }
        }
    }

    @Override
    public void initObject() {
        setMVP();

        // Location starts after setMVP because the location callback calls mPresenter.
        initLocalction();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventMsg eventMsg) {
        // Only code 37 with the success message is handled; every other event is ignored. Clearing
        // the input means a new amount must be typed before the next payment.
        if (eventMsg.code == 37
                && eventMsg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            payDialog.dismiss();
            tv_input.setText("");
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {
        ToastUtils.show(this, message, Toast.LENGTH_LONG);
    }

    private List<VillageBean> data;
    private VillageBean villageBean;
    private ButtomDialogView dialogView;
    @Override
    public void getRecentBusiness(List<VillageBean> list) {
        // Kept so that a later tap on the shop row can decide whether to reopen the picker.
        data = list;
        if (list == null || list.size() == 0) {
            tv_shop.setText("附近店铺：未找到门店");
            // Clearing villageBean blocks the pay button until a later reply finds a shop.
            villageBean = null;
        } else {
            if (list.size() == 1) {
                villageBean = list.get(0);
                tv_shop.setText("附近店铺：" + villageBean.getName());
            } else {
                tv_shop.setText("附近店铺：请选择");
                // With several shops none is selected until the user picks one, and the picker
                // opens immediately.
                dialogView.setData(list);
                dialogView.show();
            }

        }
    }

    @Override
    public void getEasyOrder(List<CheckListBean> list) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (aMapLocationUtil != null) {
            aMapLocationUtil.destroyLocation();
        }
    }

    private PayDialog payDialog;
    private String money;
    private String strCity, strDistrict, strAoiName;
    private String mLatitude, mLongitude;
    private AMapLocationUtil aMapLocationUtil;

    /**
     * The location client is created only when permission is granted, so aMapLocationUtil stays
     * null after a refusal; this is why onDestroy checks it.
     */
    private void initLocalction() {
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            aMapLocationUtil = new AMapLocationUtil(mContext, new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    if (aMapLocation != null) {
                                        // Error code 0 means a usable fix. Only then are the city
                                        // and coordinates stored and the shop lookup sent, with
                                        // longitude first.
                                        if (aMapLocation.getErrorCode() == 0) {
                                            strCity = aMapLocation.getCity();
                                            mLongitude = aMapLocation.getLongitude() + "";
                                            mLatitude = aMapLocation.getLatitude() + "";

                                            if (!TextUtils.isEmpty(mLatitude)
                                                    && !TextUtils.isEmpty(mLongitude)) {
                                                mPresenter.getRecentBusiness(mLongitude, mLatitude);
                                            }
                                        } else {
                                            ToastUtils.show(mContext, "获取定位信息失败，请重试！", Toast.LENGTH_LONG);
                                        }
                                        LogUtil.showLog("TAG", "onLocationChanged-->" + aMapLocation.getErrorCode() + "-->" + aMapLocation.getLocationDetail());
                                        // Updates stop after the first non-null result, whether it
                                        // succeeded or failed, so each location request yields at
                                        // most one shop lookup.
                                        aMapLocationUtil.stopLocation();
                                    } else {
                                        ToastUtils.show(mContext, "定位失败，请重试", Toast.LENGTH_LONG);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", Toast.LENGTH_LONG);
                        }
                    }
                });
    }
}
