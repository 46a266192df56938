/*
 * Builds and submits a beauty-service order for the currently cached car and beauty goods.
 * getLayoutId registers for EventBus events and reads the car and goods from CacheConfig.
 * initObject then shows them and asks the presenter for the urgent fee, which comes back through
 * setBeautyUrgent. The next button checks the inputs, fills requestBean and submits it through the
 * presenter, asking for confirmation first before 09:00. On addOrderOk the order id is cached and,
 * once permissions are granted, the detail and scan screens open and this screen finishes; a car
 * picked elsewhere arrives as an EventBus event that reloads carBean and the address.
 */
package com.garneren.mobile.app.orders.beautyorder.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.beautyorder.bean.BeautyGoodsBean;
import com.garneren.mobile.app.orders.washOrder.activity.OrderDetialActivity;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderRequestBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.GetPriceResultBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderCreateContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderCreateModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderCreatePresenter;
import com.garneren.mobile.app.user.activity.CarListActivity;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.RedPacketsBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.google.zxing.activity.CaptureActivity;
import com.garneren.mobile.pay.view.PayDialog;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.view.CommomDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * The presenter and model types passed to BaseActivity are the ones shared with the wash-order
 * flow, so this view also implements callbacks it leaves empty, such as setPriceForType and
 * success.
 */
public class CreateBeautyOrderActivity extends BaseActivity<OrderCreatePresenter, OrderCreateModel> implements OrderCreateContract.View {
    private BaseToolbar toolbar;
    private LinearLayout btn_checkcar;
    private TextView tv_carid, tv_beautyname, tv_money,tv_urgent_money;
    private SwitchCompat switch_view;
    private EditText et_caraddress;
    private Button btn_next;
    /**
     * onActivityResult only reads a red-packet result when the request code equals this value.
     */
    private final int CODE_SELECT_REDPACKETS = 3366;
    private RedPacketsBean packetsid;
    /**
     * A single bean is kept for the whole screen; each click on next overwrites every field it
     * sends, so values from an earlier attempt don't linger.
     */
    private AddOrderRequestBean requestBean = new AddOrderRequestBean();
    private Carbean carBean;
    private BeautyGoodsBean goodsBean;
    private PayDialog payDialog;
    /**
     * Starts as the goods price set in initData and is raised or lowered by urgentMoney as the
     * switch toggles; for example, a price of 80 with a fee of 20 gives 100 when checked and 80
     * again when unchecked.
     */
    private  double money = 0;
    private  double urgentMoney = 0;
    String cara = "";
    @Override
    public int getLayoutId() {
        // Registering here is paired with the unregister in onDestroy; without it onEvent would
        // never receive the car-change event.
        EventBus.getDefault().register(this);
        // Both cached beans are cast and then dereferenced throughout the screen, starting with
        // goodsBean.toString just below.
        carBean = (Carbean) CacheConfig.getInst().getCarBean();
        goodsBean = (BeautyGoodsBean) CacheConfig.getInst().getBeautyGoods();
        LogUtil.showLog("TAG","goodsBean--->"+goodsBean.toString());

        return R.layout.activity_creatbeautyorder;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("创建美容订单");

        btn_checkcar = (LinearLayout) findViewById(R.id.btn_checkcar);
        tv_carid = (TextView) findViewById(R.id.tv_carid);
        tv_beautyname = (TextView) findViewById(R.id.tv_beautyname);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_urgent_money = (TextView) findViewById(R.id.tv_urgent_money);
        switch_view = (SwitchCompat) findViewById(R.id.switch_view);
        et_caraddress = (EditText) findViewById(R.id.et_caraddress);
        btn_next = (Button) findViewById(R.id.btn_next);

        payDialog = new PayDialog(mContext);

    }

    @Override
    public void initEvents() {
        btn_checkcar.setOnClickListener(this);
        btn_next.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_next) {
            // The checks run in order, so only the first failing one shows its toast and the order
            // is not sent.
            if (TextUtils.isEmpty(carBean.getId())) {
                ToastUtils.show(mContext, "请选择车辆~", Toast.LENGTH_LONG);
                return;
            }
            if (TextUtils.isEmpty(et_caraddress.getText().toString())) {
                ToastUtils.show(mContext, "请填写停放位置~", Toast.LENGTH_LONG);
                return;
            }
            requestBean.setCarid(carBean.getId());
            requestBean.setOrdertype("2");//美容订单
            requestBean.setBeautygoodsid(goodsBean.getId());
            // The urgent flag sent is "1" when the switch is on and "0" otherwise.
            requestBean.setUrgent(switch_view.isChecked()?"1":"0");
            requestBean.setCaraddress(et_caraddress.getText().toString());
            LogUtil.showLog("TAG","btn_next-->"+requestBean.toString());

            // Uses local time: at 08:30 the hour is 8, so the dialog appears and addOrder runs
            // only if the user confirms; at 09:00 the hour is 9 and the order goes straight out.
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if(hour < 9){
                new CommomDialog(mContext, "智能云工作时间09:00-24:00，如24：00后下单，洗车时间为第二天早上09:00后，请知悉。", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.cancel();
                        if (confirm) {
                            mPresenter.addOrder(requestBean);
                        }
                    }
                }).setNegativeButton("取消下单")
                        .setPositiveButton("继续下单")
                        .show();
            }
            else {
                mPresenter.addOrder(requestBean);
            }
        } else if (v == btn_checkcar) {
            // Saves 2 with saveFrom before opening the car list; onEvent reloads the car when a
            // code 19 success event arrives.
            CacheConfig.getInst().saveFrom(2);
            startActivity(CarListActivity.class);
        }

    }

    @Override
    public void initObject() {
        // setMVP must come first because initData calls mPresenter.
        setMVP();

        initData();

    }

    /**
     * Fills the address field from carBean's place, on opening and when another car is picked.
     */
    private void setCarAddress() {
        // Reset first so repeated calls don't append to the previous address; for example,
        // building "3", unit "2", no floor and parking "A12" produce "3栋-2单元-A12".
        cara = "";
        if (!TextUtils.isEmpty(carBean.getBuilding())) {
            cara = cara + carBean.getBuilding() + "栋-";
        }

        if (!TextUtils.isEmpty(carBean.getUnit())) {
            cara = cara + carBean.getUnit() + "单元-";
        }

        if (!TextUtils.isEmpty(carBean.getFloor())) {
            cara = cara + carBean.getFloor() + "楼：";
        }
        if (!TextUtils.isEmpty(carBean.getParking())) {
            cara = cara + carBean.getParking();
        }
        et_caraddress.setText(cara);
    }

    private void initData() {

        tv_carid.setText(carBean.getCarnumber());
        // Double.valueOf throws NumberFormatException if the goods money is not numeric text.
        money = Double.valueOf(goodsBean.getMoney());
        setCarAddress();

        tv_beautyname.setText(goodsBean.getName());
        tv_money.setText("￥ " + goodsBean.getMoney() + "");

        // The fee is delivered later through setBeautyUrgent, which sets up the urgent switch.
        mPresenter.getBeautyUrgent();


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.show(this, msg, Toast.LENGTH_LONG);

    }

    @Override
    public void setPriceForType(GetPriceResultBean bean) {

    }

    @Override
    public void setUrgent(String s) {
        // Same body as setBeautyUrgent: it parses the fee, shows it, turns the switch off and
        // installs a new listener.
        urgentMoney = Double.valueOf(s);
        tv_urgent_money.setText("(加急费用 ￥"+s+")");
        switch_view.setChecked(false);
        tv_urgent_money.setVisibility(View.VISIBLE);
        switch_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    tv_urgent_money.setVisibility(View.VISIBLE);
                    money = money + urgentMoney;

                }
                else {
                    money = money - urgentMoney;
                }
            }
        });
    }

    @Override
    public void setBeautyUrgent(String s) {
        urgentMoney = Double.valueOf(s);
        tv_urgent_money.setText("(加急费用 ￥"+s+")");
        // The switch is turned off before the new listener is attached, so this reset does not
        // change money.
        switch_view.setChecked(false);
        tv_urgent_money.setVisibility(View.VISIBLE);
        switch_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    tv_urgent_money.setVisibility(View.VISIBLE);
                    // Toggling on adds the fee and toggling off subtracts it, so money goes back
                    // to the base price after each on-off pair.
                    money = money + urgentMoney;

                }
                else {
                    money = money - urgentMoney;
                }
            }
        });
    }

    @Override
    public void addOrderOk(final AddOrderReultBean bean) {
        //保持orderid供扫码以及支付用
        CacheConfig.getInst().saveOrderId(bean.getId());
        // Tells other subscribers, with code 50, that an order was created.
        EventBus.getDefault().post(new EventMsg(50, null, null));
        // With RxPermissions the callback receives true only when both storage and camera are
        // granted; on refusal a toast asks the user to enable them and the screen stays open.
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(mContext, OrderDetialActivity.class);
                            intent.putExtra("id",bean.getId());
                            Intent intent1 = new Intent(mContext, CaptureActivity.class);
                            intent1.putExtra("action", "1");
                            intent1.putExtra("type", "1");
                            // startActivities stacks the scanner on top of the order details, so
                            // leaving the scanner lands on the details; finish then drops this
                            // screen from the back stack.
                            Intent[] intents = {intent, intent1};
                            startActivities(intents);
                            finish();
                        } else {
                            ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", Toast.LENGTH_LONG);
                        }
                    }
                });
    }

    @Override
    public void payOk(AddOrderReultBean bean) {
        // Closes the pay dialog, then opens the same detail-and-scan pair as addOrderOk, without
        // an order id extra, and finishes.
        payDialog.dismiss();

        Intent intent = new Intent(mContext, OrderDetialActivity.class);
        Intent intent1 = new Intent(mContext, CaptureActivity.class);
        intent1.putExtra("action","1");
        intent1.putExtra("type","1");
        Intent[] intents = {intent,intent1};
        startActivities(intents);

        finish();
    }

    @Override
    public void success() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        if (msg.code == 51) {
        }
        if (msg.code == 37 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {

        }
        if (msg.code == 22 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {

        }
        if (msg.code == 35 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {

        }
        if (msg.code == 20 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {

        }
        // Reloads the car from the cache and refreshes the plate number and address field.
        if (msg.code == 19 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            carBean = (Carbean) CacheConfig.getInst().getCarBean();
            tv_carid.setText(carBean.getCarnumber());
            setCarAddress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the red-packet request is read; the packet's money is
        // parsed and passed with the current total to the pay dialog as strings.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_SELECT_REDPACKETS) {
            packetsid = (RedPacketsBean) data.getSerializableExtra("packetsid");
            double v = Double.valueOf(packetsid.getMoney());
            payDialog.setData(money + "",  v + "");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in getLayoutId so the bus stops delivering events after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
