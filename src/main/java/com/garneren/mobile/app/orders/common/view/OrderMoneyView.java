/*
 * Shows the price and detail section of an order screen from an OrderInfoBean. The constructors
 * inflate the layout and cache child views in init. setData then writes the order number, address,
 * service type, fee lines, total and payment state, and may make the surcharge row tappable. Taps
 * on that row go to the listener set through setSurchargeOnclickListener, which must be registered
 * before the row can be tapped.
 */
package com.garneren.mobile.app.orders.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;

public class OrderMoneyView extends RelativeLayout {
    private Context mContext;
    /**
     * Called without a null check, so it has to be set whenever the surcharge row is clickable.
     */
    public surchargeOnclickListener surchargeOnclickListener;
    private TextView tv_money_title_hint;

    private LinearLayout btn_order_id, btn_order_cd, btn_order_type, btn_order_urgent, btn_order_surcharge, btn_order_redpacket, btn_paytype;
    private TextView tv_order_id, tv_order_cd, tv_order_type, tv_order_carwash, tv_urgenthint, tv_order_urgent_money, tv_order_surcharge, tv_order_surcharge_money, tv_order_redpacket, tv_order_redpacket_money, tv_order_money, tv_paytype;
    private LinearLayout ll_orderinfo;
    private LinearLayout ll_caraddressbox;
    private TextView tv_caraddress;
    private OrderInfoBean data;

    public OrderMoneyView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public OrderMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public OrderMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ordermoney_view, this, true);
        tv_money_title_hint = (TextView) findViewById(R.id.tv_money_title_hint);
        btn_order_id = (LinearLayout) findViewById(R.id.btn_order_id);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);

        btn_order_cd = (LinearLayout) findViewById(R.id.btn_order_cd);
        tv_order_cd = (TextView) findViewById(R.id.tv_order_cd);

        ll_caraddressbox = (LinearLayout) findViewById(R.id.ll_caraddressbox);
        tv_caraddress = (TextView) findViewById(R.id.tv_caraddress);

        btn_order_type = (LinearLayout) findViewById(R.id.btn_order_type);
        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        tv_order_carwash = (TextView) findViewById(R.id.tv_order_carwash);

        btn_order_urgent = (LinearLayout) findViewById(R.id.btn_order_urgent);
        tv_urgenthint = (TextView) findViewById(R.id.tv_urgenthint);
        tv_order_urgent_money = (TextView) findViewById(R.id.tv_order_urgent_money);

        btn_order_surcharge = (LinearLayout) findViewById(R.id.btn_order_surcharge);
        tv_order_surcharge = (TextView) findViewById(R.id.tv_order_surcharge);
        tv_order_surcharge_money = (TextView) findViewById(R.id.tv_order_surcharge_money);

        btn_order_redpacket = (LinearLayout) findViewById(R.id.btn_order_redpacket);
        tv_order_redpacket = (TextView) findViewById(R.id.tv_order_redpacket);
        tv_order_redpacket_money = (TextView) findViewById(R.id.tv_order_redpacket_money);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        btn_paytype = (LinearLayout) findViewById(R.id.btn_paytype);
        tv_paytype = (TextView) findViewById(R.id.tv_paytype);

    }

    public void setData(final OrderInfoBean data) {
        this.data = data;

        tv_order_id.setText(data.getOrdersn());

        tv_order_cd.setText(data.getCd());
        // The address row is only ever made visible here, so when the address is empty its
        // visibility comes from the layout.
        if (!TextUtils.isEmpty(data.getCaraddress2())) {
            ll_caraddressbox.setVisibility(VISIBLE);
            tv_caraddress.setText(data.getCaraddress2());
        }

        // Ordertype 1 labels the wash by type (1 or any other value); ordertype 2 shows the beauty
        // goods name; any other ordertype leaves the label unchanged.
        if (data.getOrdertype() == 1) {

            tv_order_type.setText(data.getType() == 1 ? "普洗" : "精洗");
        } else if (data.getOrdertype() == 2) {

            tv_order_type.setText(data.getBeautygoods_name());
        }
        tv_order_carwash.setText("￥" + data.getCarwash());

        // Urgent money is shown only when urgent is 1. The red packet line shows its amount only
        // when a red packet id is present. Otherwise each line shows a zero amount.
        tv_order_urgent_money.setText(data.getUrgent() == 1 ? "￥" + data.getUrgentmoney() : "￥0.00");
        tv_order_redpacket_money.setText(TextUtils.isEmpty(data.getRedpackets_id()) ? "-￥0.00" : "-￥" + data.getRedpackets_money());
        tv_order_surcharge.setText("追加");
        // A surcharge above zero is printed as given, e.g. 15; zero or a negative value prints the
        // zero amount.
        tv_order_surcharge_money.setText(Double.valueOf(data.getSurcharge()) > 0 ? "￥" + data.getSurcharge() : "￥0.00");

        // The row gets a listener only when the surcharge is positive, paystatus2 is below 1 and
        // status is at least 9. For example, surcharge 15, paystatus2 0 and status 9 makes it
        // clickable, while status 8 does not.
        if (Double.valueOf(data.getSurcharge()) > 0 && data.getPaystatus2() < 1) {


            tv_order_surcharge.setText("追加");
            if (data.getStatus() >= 9) {
                btn_order_surcharge.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        surchargeOnclickListener.onClick(data);
                    }
                });
            }

        }
        tv_order_money.setText("￥" + data.getMoney());
        // The payment method appears only for a paid order that is not cancelled: paytype "0"
        // picks one label and any other value picks the other.
        if (data.getIscancel() == 0 && data.getPaystatus() == 1) {

            tv_paytype.setText("0".equals(data.getPaytype()) ? "支付宝" : "微信");
        } else {
            tv_paytype.setText("未支付");
        }
    }

    public void setSurchargeOnclickListener(OrderMoneyView.surchargeOnclickListener surchargeOnclickListener) {
        this.surchargeOnclickListener = surchargeOnclickListener;
    }

    public interface surchargeOnclickListener {
        void onClick(OrderInfoBean data);
    }
}
