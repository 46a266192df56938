/*
 * Drives the screen where a user creates a car-wash order. Once presenter and views are ready,
 * setData loads the cached car, shows its plate and parking spot, and asks the presenter for
 * prices by car type. The presenter then calls back setPriceForType and setUrgent, which show the
 * fees and wire up the wash-type and urgent controls. Submitting fills requestBean and calls
 * addOrder, after a confirm dialog when it is before 09:00. addOrderOk then requests storage and
 * camera permissions and opens the order detail and scanner screens. EventBus code 19 re-runs
 * setData for a newly chosen car.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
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
 * 创建洗车订单
 */
public class CreatOrderActivity extends BaseActivity<OrderCreatePresenter, OrderCreateModel> implements OrderCreateContract.View {
    private BaseToolbar toolbar;
    private LinearLayout btn_wash_quick;
    private LinearLayout btn_wash_super;
    private TextView tv_money1;
    private TextView tv_money1_tv;
    private TextView tv_money2;
    private TextView tv_money2_tv;
    private SwitchCompat switch_view;
    private Button btn_next;
    private LinearLayout ll_wash_type;
    private LinearLayout btn_checkcar;
    private ImageView iv_quick;
    private ImageView iv_super;
    //选择红包的requestCode
    private final int CODE_SELECT_REDPACKETS = 3366;
    /**
     * Result code checked in onActivityResult for a car picked from another screen.
     */
    private final int CODE_SELECT_CAR = 3367;
    private TextView tv_urgent_money;
    private AddOrderRequestBean requestBean;
    private PayDialog payDialog;
    private RedPacketsBean packetsid;
    private Carbean carBean;
    private TextView tv_carid;
    private String wrashType = "1";//1普洗 2精洗
    private double money = 0;
    private double urgentMoney = 0;
    /**
     * Plain and fine wash prices parsed from the price response; they are stored but not read
     * anywhere in this class.
     */
    private double p_money = 0;
    private double j_money = 0;
    private EditText et_caraddress;
    /**
     * Parking-location text built by setData. It is only cleared in onEvent for code 19, so every
     * other setData call appends to what it already holds.
     */
    private String cara = "";

    @Override
    public int getLayoutId() {
        // Registered in getLayoutId and unregistered in onDestroy, so onEvent receives events for
        // the whole lifetime of the screen.
        EventBus.getDefault().register(this);
        return R.layout.activity_creatorder;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("创建洗车订单");
        ll_wash_type = (LinearLayout) findViewById(R.id.ll_wash_type);
        btn_checkcar = (LinearLayout) findViewById(R.id.btn_checkcar);
        tv_carid = (TextView) findViewById(R.id.tv_carid);
        tv_money1 = (TextView) findViewById(R.id.tv_money1);
        btn_wash_quick = (LinearLayout) findViewById(R.id.btn_wash_quick);
        iv_quick = (ImageView) findViewById(R.id.iv_quick);
        tv_money2 = (TextView) findViewById(R.id.tv_money2);
        btn_wash_super = (LinearLayout) findViewById(R.id.btn_wash_super);
        iv_super = (ImageView) findViewById(R.id.iv_super);
        tv_urgent_money = (TextView) findViewById(R.id.tv_urgent_money);
        switch_view = (SwitchCompat) findViewById(R.id.switch_view);
        et_caraddress = (EditText) findViewById(R.id.et_caraddress);
        btn_next = (Button) findViewById(R.id.btn_next);
        // The initial selection matches wrashType's default of "1", so a user who never taps still
        // orders a plain wash.
        iv_quick.setSelected(true);
        iv_super.setSelected(false);
        payDialog = new PayDialog(mContext);
    }

    @Override
    public void initEvents() {
        btn_checkcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records origin 2 in CacheConfig before opening the car list, which is started
                // without a request code.
                CacheConfig.getInst().saveFrom(2);
                startActivity(CarListActivity.class);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the car first, then the parking text, and shows only the first failing
                // message.
                if (carBean == null || TextUtils.isEmpty(carBean.getId())) {
                    ToastUtils.show(mContext, "请选择车辆~", 1);
                } else if (TextUtils.isEmpty(et_caraddress.getText().toString())) {
                    ToastUtils.show(mContext, "请填写停放位置~", 1);
                } else {
                    requestBean.setOrdertype("1");
                    requestBean.setCarid(carBean.getId());
                    // The urgent flag comes from the switch's checked state, not from urgentMoney.
                    requestBean.setUrgent(switch_view.isChecked() ? "1" : "0");
                    requestBean.setCaraddress(et_caraddress.getText().toString());
                    requestBean.setType(wrashType);
                    Calendar c = Calendar.getInstance();
                    int hour = c.get(Calendar.HOUR_OF_DAY);//时

                    // HOUR_OF_DAY is 0–23, so hours 0 to 8 show the notice. For example, 08:59
                    // gives 8 and shows the dialog, while 09:00 gives 9 and submits at once.
                    if (hour < 9) {
                        new CommomDialog(mContext, "智能云工作时间09:00-24:00，" +
                                "如24：00后下单，洗车时间为第二天早上09:00后，" +
                                "请知悉。", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.cancel();
                                // The dialog is cancelled on either button, but the order is sent
                                // only on the positive "继续下单" choice.
                                if (confirm) {
                                    mPresenter.addOrder(requestBean);
                                }
                            }
                        }).setNegativeButton("取消下单").setPositiveButton("继续下单").show();
                    } else {
                        mPresenter.addOrder(requestBean);
                    }

                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // setMVP must run before setData, because setData calls mPresenter.getPrice whenever a
        // cached car exists.
        setMVP();
        setData();
        // requestBean is created here, so the submit handler depends on initObject having run
        // before the button is tapped.
        requestBean = new AddOrderRequestBean();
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
    public void setPriceForType(GetPriceResultBean bean) {
        // Double.valueOf throws NumberFormatException if the server sends text that is not a
        // number.
        p_money = Double.valueOf(bean.getP_money());
        j_money = Double.valueOf(bean.getJ_money());
        tv_money1.setText("普洗金额： ￥" + bean.getP_money());
        tv_money2.setText("精洗金额： ￥" + bean.getJ_money());
        // The wash-type listeners are attached only when prices arrive, so until then taps leave
        // wrashType at "1". A later price response replaces these listeners with equal ones.
        iv_quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_quick.setSelected(true);
                iv_super.setSelected(false);
                wrashType = "1";
            }
        });
        btn_wash_quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_quick.setSelected(true);
                iv_super.setSelected(false);
                wrashType = "1";
            }
        });
        iv_super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_quick.setSelected(false);
                iv_super.setSelected(true);
                wrashType = "2";
            }
        });
        btn_wash_super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_quick.setSelected(false);
                iv_super.setSelected(true);
                wrashType = "2";
            }
        });

    }

    @Override
    public void setUrgent(final String s) {
        // The fee is stored as soon as it arrives, whatever the switch state. After that the
        // listener sets it to the fee when checked and to 0 when unchecked.
        urgentMoney = Double.valueOf(s);
        tv_urgent_money.setText("(加急费用 ￥" + s + ")");
        tv_urgent_money.setVisibility(View.VISIBLE);
        switch_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    urgentMoney = Double.valueOf(s);
                } else {
                    urgentMoney = 0;
                }
            }
        });

    }

    @Override
    public void setBeautyUrgent(String s) {

    }

    @Override
    public void addOrderOk(final AddOrderReultBean bean) {
        // Broadcasts code 50 so other subscribers can react to the new order. The new id is also
        // kept in CacheConfig.
        EventBus.getDefault().post(new EventMsg(50, null, null));
        CacheConfig.getInst().saveOrderId(bean.getId());
        // RxPermissions emits true only when both permissions are granted. A denial leaves the
        // user on this screen with a toast.
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent0 = new Intent(mContext, OrderDetialActivity.class);
                            intent0.putExtra("id", bean.getId());
                            Intent intent1 = new Intent(mContext, CaptureActivity.class);
                            intent1.putExtra("action", "1");
                            intent1.putExtra("type", "1");
                            // startActivities puts the last intent on top, so the scanner opens
                            // above the order detail and backing out of it lands on the detail.
                            // finish removes this screen from the stack.
                            Intent[] intents = new Intent[2];
                            intents[0] = intent0;
                            intents[1] = intent1;
                            startActivities(intents);
                            finish();
                        } else {
                            ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", 1);
                        }
                    }
                });
    }


    @Override
    public void payOk(AddOrderReultBean bean) {

    }

    @Override
    public void success() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_SELECT_CAR) {
            // setData reassigns carBean from CacheConfig right after, so what is displayed is the
            // cached car.
            carBean = (Carbean) data.getSerializableExtra("carbean");
            setData();
        }

    }

    /**
     * Writes to tv_carid and et_caraddress, so the views must already be bound. When no car is
     * cached, nothing is shown and no price request is made.
     */
    private void setData() {
        carBean = (Carbean) CacheConfig.getInst().getCarBean();
        if (carBean != null) {
            // Price depends on the car type. The reply arrives through setPriceForType and, for
            // the urgent fee, through setUrgent.
            mPresenter.getPrice(carBean.getType());
            String s = carBean.getCarnumber();
            if (!TextUtils.isEmpty(s)) {
                // Puts a space after the first two characters, so "AB12345" becomes "AB 12345".
                // The number needs at least two characters or substring throws.
                s = s.substring(0, 2) + " " + s.substring(2, s.length());
            }
            tv_carid.setText(s);
            // Empty parts are skipped. Building "3", unit "2", floor "5" and parking "12" give
            // "3栋-2单元-5楼：12号车位".
            if (!TextUtils.isEmpty(carBean.getBuilding())) {
                cara += carBean.getBuilding() + "栋-";
            }
            if (!TextUtils.isEmpty(carBean.getUnit())) {
                cara += carBean.getUnit() + "单元-";
            }
            if (!TextUtils.isEmpty(carBean.getFloor())) {
                cara += carBean.getFloor() + "楼：";
            }
            if (!TextUtils.isEmpty(carBean.getParking())) {
                cara += carBean.getParking() + "号车位";
            }
            et_caraddress.setText(cara);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg event) {
        // Codes 37, 22, 35 and 20 are matched but do nothing. Only code 19 changes state, clearing
        // cara first so the new car's location is not appended to the old one.
        if (event.code == 37 && event.msg.equals(EventMsg.MSG_SOUCCESS)) {
        }
        if (event.code == 22 && event.msg.equals(EventMsg.MSG_SOUCCESS)) {
        }
        if (event.code == 35 && event.msg.equals(EventMsg.MSG_SOUCCESS)) {
        }
        if (event.code == 20 && event.msg.equals(EventMsg.MSG_SOUCCESS)) {
        }
        // event.msg is dereferenced, so a null msg throws. 换车后按新车重新取价格、车牌和停放位置
        if (event.code == 19 && event.msg.equals(EventMsg.MSG_SOUCCESS)) {
            cara = "";
            setData();
        }
    }
}
