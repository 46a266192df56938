/*
 * Checks two order views on their own, outside any order screen. OrderProcessAdapter.getTitle
 * turns a status and an order type into a timeline title, and the answer for status 11 depends on
 * how many rows the adapter holds. OrderMoneyView.setData fills the money lines from an
 * OrderInfoBean parsed by Gson and wires the surcharge button only when there is a surcharge to
 * pay. A real AromatherapyActivity serves as the views' context.
 */
package com.garneren.mobile;

import android.app.Activity;
import android.widget.TextView;

import com.garneren.mobile.app.orders.common.view.OrderMoneyView;
import com.garneren.mobile.app.orders.washOrder.activity.AromatherapyActivity;
import com.garneren.mobile.app.orders.washOrder.adapter.OrderProcessAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderProcessBean;
import com.garneren.mobile.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The orders' rules: status to timeline title, and the money lines of an order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host activity.
     */
    private final Activity host = Robolectric.setupActivity(AromatherapyActivity.class);

    @Test
    public void statusToTimelineTitle() {
        List<OrderProcessBean> rows = new ArrayList<>();
        OrderProcessAdapter a = new OrderProcessAdapter(host, R.layout.list_order_process_item, rows);
        // The second argument picks wash or beauty wording: status 6 with 1 is a wash step, status
        // 7 with 2 a beauty one.
        assertEquals("生成订单", a.getTitle(0, 1));
        assertEquals("派单中...", a.getTitle(2, 2));
        assertEquals("洗车中", a.getTitle(6, 1));
        assertEquals("美容完成", a.getTitle(7, 2));
        assertEquals("用户已取钥匙", a.getTitle(10, 1));
        // 11 reads as cancelled with a short timeline, done with a full one
        assertEquals("订单已取消", a.getTitle(11, 1));
        List<OrderProcessBean> full = new ArrayList<>();
        // Nine empty rows give the adapter a full-length timeline; getTitle reads the row count,
        // not the rows' contents.
        for (int i = 0; i < 9; i++) {
            full.add(new OrderProcessBean());
        }
        a.replaceAll(full);
        assertEquals("订单完成", a.getTitle(11, 1));
        // A status beyond the known ones gives an empty title.
        assertEquals("", a.getTitle(12, 1));
    }

    @Test
    public void moneyLinesOfAnOrder() {
        OrderMoneyView v = new OrderMoneyView(host);
        // Fine wash (type 2) with urgent 0: the urgent line shows 0.00 although urgentmoney is
        // 10.00, and paytype "0" on a paid order shows its method.
        v.setData(bean("{\"ordertype\":1,\"type\":2,\"carwash\":\"45.00\",\"urgent\":0,\"urgentmoney\":\"10.00\","
                + "\"surcharge\":\"0\",\"money\":\"45.00\",\"paystatus\":1,\"paytype\":\"0\",\"iscancel\":0}"));
        assertEquals("精洗", text(v, R.id.tv_order_type));
        assertEquals("￥0.00", text(v, R.id.tv_order_urgent_money));
        assertEquals("-￥0.00", text(v, R.id.tv_order_redpacket_money));
        assertEquals("￥0.00", text(v, R.id.tv_order_surcharge_money));
        assertEquals("支付宝", text(v, R.id.tv_paytype));
        // With no surcharge due, the button gets no click listener.
        assertFalse(v.findViewById(R.id.btn_order_surcharge).hasOnClickListeners());

        final List<String> asked = new ArrayList<>();
        v.setSurchargeOnclickListener(new OrderMoneyView.surchargeOnclickListener() {
            @Override
            public void onClick(OrderInfoBean data) {
                asked.add(data.getSurcharge());
            }
        });
        // A second setData on the same view must replace every line; a beauty order shows its
        // goods name in place of the wash type.
        v.setData(bean("{\"ordertype\":2,\"beautygoods_name\":\"内饰清洁\",\"urgent\":1,\"urgentmoney\":\"15.00\","
                + "\"redpackets_id\":\"2\",\"redpackets_money\":\"10\",\"surcharge\":\"15.00\",\"paystatus2\":0,"
                + "\"status\":9,\"money\":\"103.00\",\"paystatus\":0,\"iscancel\":0}"));
        assertEquals("内饰清洁", text(v, R.id.tv_order_type));
        assertEquals("￥15.00", text(v, R.id.tv_order_urgent_money));
        // The packet amount is shown as given, "10", with no two-decimal formatting.
        assertEquals("-￥10", text(v, R.id.tv_order_redpacket_money));
        assertEquals("￥15.00", text(v, R.id.tv_order_surcharge_money));
        // On an unpaid order, the pay-type line shows the unpaid text in place of a method.
        assertEquals("未支付", text(v, R.id.tv_paytype));
        assertTrue(v.findViewById(R.id.btn_order_surcharge).performClick());
        // With a surcharge due and a listener set, the click hands the listener the order, whose
        // surcharge is 15.00.
        assertEquals("[15.00]", asked.toString());
    }

    private static OrderInfoBean bean(String json) {
        return new Gson().fromJson(json, OrderInfoBean.class);
    }

    private static String text(OrderMoneyView v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
