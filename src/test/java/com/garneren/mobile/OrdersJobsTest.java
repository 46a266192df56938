/*
 * Drives the app's order screens with scripted play commands against an in-process backend whose
 * store the tests read and edit directly, then checks screens, toasts, store rows and the log.
 * Before each test, setUp builds a fresh app that writes to the log stream, logs in and waits on
 * the main screen. tearDown clears the static ShadowPaySdk.paid, so a paid answer set by one test
 * does not carry into the next. The helpers walk to the wash form or the order list and read rows
 * by id or the newest row of a table. Many checks rely on the seeded data and on fixed list
 * positions.
 */
package com.garneren.mobile;

import com.garneren.backend.Store;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of the orders, played on the real screens against the stand-in backend, as
 * 王小明 (member 1: cars 1-3, orders 1-5 of the data file). NATIVE graphics: the scan screen
 * decodes a real QR picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp", shadows = ShadowPaySdk.class, instrumentedPackages = "com.garneren.paysdk")
public class OrdersJobsTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // The log stream given to newApp is what noThrow and the log checks read later, so it is
        // written and decoded as UTF-8 on both sides.
        newApp(new PrintStream(log, true, "UTF-8"));
        login("13800138000");
        // Waits before checking the screen, so the login response has landed and the main screen
        // is current.
        app.play("wait 1");
        at("MainActivity");
    }

    @Override
    public void tearDown() throws Exception {
        // paid is static and outlives a test, so it is reset before the shared teardown runs.
        ShadowPaySdk.paid = false;
        super.tearDown();
    }

    private void noThrow() throws Exception {
        // Fails with the whole log as its message, so the app's reported exception shows in the
        // failure.
        assertFalse(log.toString("UTF-8"), log.toString("UTF-8").contains("the app threw"));
    }

    private JsonObject row(String table, String id) {
        return app.backend.store.find(table, "id", id);
    }

    private JsonObject last(String table) {
        // Takes the newest row by position, which assumes inserts append; on an empty table the
        // index would be -1.
        JsonElement e = app.backend.store.table(table).get(app.backend.store.table(table).size() - 1);
        return e.getAsJsonObject();
    }

    private static String str(JsonObject row, String f) {
        return Store.str(row, f);
    }

    /** From the wash introduction, the car 川A6K520 chosen in the car list, to the order form. */
    private void toWashForm() throws Exception {
        app.play("click btn_car_wash\nclick btn_car_wash\nclick \"确定\"\nitem rv 2\nclick btn_car_wash");
        // Checks that the scripted clicks ended on the order form, not on a dialog or the car
        // list.
        at("CreatOrderActivity");
    }

    /** My → current orders, on a tab. */
    private void toOrders(int tab) throws Exception {
        app.play("click btn_my\nclick \"当前订单\"\ntab tab " + tab);
        at("OrderListActivity");
    }

    @Test
    public void washOrderPricedByCarTypeWithItsChecksThenDetailAndKeyIntoCabinet() throws Exception {
        toWashForm();
        shows("普洗金额： ￥30.00");
        shows("精洗金额： ￥55.00");
        shows("(加急费用 ￥10.00)");
        // another car: its own prices and place; it still has an order under way (940)
        app.play("click btn_checkcar\nitem rv 0");
        shows("普洗金额： ￥25.00");
        shows("\"3栋-2单元-1楼：B12号车位\"");
        // Sets the clock before submitting; the car picked at row 0 already has an order under
        // way, so the submit is refused.
        app.play("hour 10\nclick btn_next");
        toast("该车辆还有未完成订单,请先完成订单!");
        app.play("click btn_checkcar\nitem rv 2\nclick iv_super\nclick switch_view\ntype et_caraddress\nclick btn_next");
        toast("请填写停放位置~");
        // Counts the rows so the check below proves that dismissing the confirm dialog adds no
        // order.
        int orders = app.backend.store.table("orders").size();
        app.play("type et_caraddress 5栋-1单元-2楼：A21号车位\nhour 8\nclick btn_next\nclick \"取消下单\"");
        assertEquals(orders, app.backend.store.table("orders").size());
        app.play("qr CAB-0002\nclick btn_next\nclick \"继续下单\"");
        JsonObject o = last("orders");
        assertEquals("3", str(o, "carid"));
        assertEquals("2", str(o, "type"));
        assertEquals("55.00", str(o, "carwash"));
        // Fine wash (type 2) costs 55.00 for this car; urgent was switched on, so 55.00 + 10.00
        // urgent fee = 65.00.
        assertEquals("65.00", str(o, "money"));
        // the scanner put the key into a box of cabinet CAB-0002, then the order's detail is below
        assertEquals("1", str(o, "status"));
        // The row holds the cabinet's id, 2, not the scanned code CAB-0002.
        assertEquals("2", str(o, "cabinet_id"));
        at("OrderDetialActivity");
        toast("柜门已打开");
        shows("等待管家接单");
        shows("￥65.00");
        noThrow();
    }

    @Test
    public void washOrderNeedsACar() throws Exception {
        app.play("open CreatOrderActivity\nclick btn_next");
        toast("请选择车辆~");
    }

    @Test
    public void beautyServiceAskForACarThenBeautyOrderWithItsUrgentFee() throws Exception {
        app.play("click btn_beauty\nitem rv 1");
        shows("￥120.00");
        app.play("click btn_exchange");
        shows("您还没有选择车辆，是否前往选择");
        app.play("click \"确定\"\nitem rv 0\nclick btn_exchange");
        at("CreateBeautyOrderActivity");
        shows("漆面打蜡");
        shows("(加急费用 ￥15.00)");
        // another car: the order takes its place too
        app.play("click btn_checkcar\nitem rv 2\nclick switch_view\nhour 10\nclick btn_next");
        JsonObject o = last("orders");
        assertEquals("3", str(o, "carid"));
        // The car switch also takes that car's place as the order's car address.
        assertEquals("5栋-1单元-2楼：A21", str(o, "caraddress"));
        assertEquals("2", str(o, "ordertype"));
        assertEquals("2", str(o, "beautygoods_id"));
        // Goods price 120.00 plus the 15.00 urgent fee, switched on by switch_view, gives 135.00.
        assertEquals("135.00", str(o, "money"));
        // After a beauty order is placed, the scanner opens; backing out of it lands on the
        // order's detail.
        at("CaptureActivity");
        app.play("back");
        shows("漆面打蜡");
        noThrow();
    }

    @Test
    public void myOrdersTabsPagingAndSwipeDeleteOfCancelledOnes() throws Exception {
        toOrders(1);
        shows("YXC202312200001");
        // Tab 1 holds only some of the orders: an order from another tab must not show here.
        assertFalse(app.screen().contains("YXC202401030001"));
        app.play("tab tab 2\nloadmore rfl");
        toast("没有更多数据");
        app.play("refresh rfl\nswipe rv 0");
        // Row 0 refuses the swipe and only logs it, so nothing is deleted.
        assertTrue(log.toString("UTF-8").contains("row 0 does not swipe"));
        app.play("swipe rv 3 删除");
        // Swiping row 3 with the delete action removes order 4 from the store and from the list.
        assertNull(row("orders", "4"));
        assertFalse(app.screen().contains("YXC202312100001"));
        app.play("swipe rv 3 删除");
        // The row that is now third is refused with a toast, because its key was not taken back.
        toast("你还没有取走钥匙~");
        // the second entry (封存清洗) opens on the second tab
        app.play("back\nclick \"封存清洗\"");
        shows("\"车内美容\" [selected]");
        // an order placed meanwhile comes first on a refresh: the wash rows below it keep their badge
        app.backend.store.insert("orders", row("orders", "2").deepCopy()).addProperty("cd", "2024-01-06 09:00:00");
        app.play("tab tab 2\nrefresh rfl");
        // Position 2 is still a wash row after the shift and must still show its quick-wash badge.
        assertTrue(((android.support.v7.widget.RecyclerView) app.view("rv")).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.iv_quick_wash).isShown());
    }

    @Test
    public void orderDetailPaysWithARedPacketAndTheSurchargeThroughThePayStandIn() throws Exception {
        toOrders(0);
        app.play("click \"YXC202401030001\"");
        shows("锦城花园服务站");
        shows("立即支付");
        app.play("click btn_pay\nclick btn_redpackets\nitem rv 2\nclick btn_pay");
        // The packet at row 2 has expired, so paying with it is refused.
        toast("红包已失效");
        // the beauty packet does not fit a wash order
        app.play("click btn_redpackets\nitem rv 1");
        toast("请选择正确的红包");
        app.play("back\nclick btn_redpackets\nitem rv 0");
        shows("-￥ 5.0");
        app.play("click btn_pay\nwait 1");
        JsonObject pay = last("payments");
        // The order's 55.00 less the 5.00 packet gives 50.00; the payment row also records the
        // packet's id.
        assertEquals("50.00", str(pay, "money"));
        assertEquals("1", str(pay, "redpackets_id"));
        toast("支付未完成");
        // With paid unset, the pay call does not report paid, so the order stays unpaid.
        assertEquals("0", str(row("orders", "2"), "paystatus"));
        app.play("back\nclick btn_order_surcharge\nclick btn_pay\nwait 1");
        pay = last("payments");
        // The surcharge is paid as its own payment, with moneytype 2 and its 15.00.
        assertEquals("2", str(pay, "moneytype"));
        assertEquals("15.00", str(pay, "money"));
        // the pay service answers paid: the dialog closes and the order is read again
        ShadowPaySdk.paid = true;
        app.play("click btn_pay\nwait 1");
        assertFalse(app.screen().contains("确认支付"));
        app.play("click btn_callkeeper\nclick \"确定\"");
        // Confirming the call to the keeper starts a DIAL intent, which the app writes to the log.
        assertTrue(log.toString("UTF-8").contains("act=android.intent.action.DIAL"));
    }

    @Test
    public void cancelThenTakeTheKeyBackFromTheRightCabinetOnly() throws Exception {
        toWashForm();
        // Places an order into cabinet CAB-0002, refreshes the detail, then cancels it from the
        // title bar's right button.
        app.play("hour 10\nqr CAB-0002\nclick btn_next\nrefresh rfl\nclick tb_right_tvbtn\nclick \"确定\"");
        shows("订单已取消");
        JsonObject o = last("orders");
        assertEquals("1", str(o, "iscancel"));
        app.play("qr CAB-0001\nclick btn_scanner");
        // A cancelled order's key can only come back from the cabinet it went into.
        toast("绑定门板与开启门板不匹配");
        app.play("back\nqr CAB-0002\nclick btn_scanner\nrefresh rfl");
        toast("柜门已打开");
        // Status 11 with this short timeline is the cancelled title, as OrdersRulesTest shows.
        assertEquals("11", str(o, "status"));
        shows("订单已取消");
        noThrow();
    }

    @Test
    public void timelineWithNextStepAndPhotos() throws Exception {
        toOrders(0);
        app.play("click \"YXC202401030001\"\nclick btn_status");
        at("OrderProcessActivity");
        // the step not reached yet first, then the steps newest first
        shows("0: \"用户已取钥匙\" \"01-03\" \"16:40\" \"管家已还钥匙\"");
        shows("\"追加:打蜡,￥15.00\" \"+3\"");
        app.play("refresh rfl");
        // Two parts means the next-step title appears once, so a refresh does not add timeline
        // rows twice.
        assertEquals(2, app.screen().split("用户已取钥匙").length);
        app.play("click \"+3\"");
        at("AlbumShowPhotoActivity");
        shows("1/3");
        noThrow();
    }

    @Test
    public void finishedOrderTimelineHasNoNextStep() throws Exception {
        JsonObject o = row("orders", "3");
        // Keeps only the first and twelfth log entries, so the timeline has two rows.
        o.add("orderlog", new com.google.gson.JsonParser().parse("[" + o.getAsJsonArray("orderlog").get(0) + ","
                + o.getAsJsonArray("orderlog").get(11) + "]"));
        toOrders(2);
        app.play("click \"YXC202312200001\"\nclick btn_status");
        // The finished order shows only its two log rows, with no next step above them.
        shows("0: \"12-20\" \"18:10\" \"订单完成\" \"12-20\" \"14:00\" \"生成订单\"\n");
        // its keeper's store is gone: the detail still opens
        o.addProperty("store_id", "9");
        app.play("back\nrefresh rfl");
        shows("管家已接单");
        noThrow();
    }

    @Test
    public void rateAFinishedOrderOnce() throws Exception {
        toOrders(2);
        app.play("click \"YXC202312200001\"\nclick btn_comment\nclick btn_submit");
        toast("请填写评论信息~");
        app.play("rate rb_bar 3.5\ntype et_comment 很干净\nclick btn_submit");
        at("OrderDetialActivity");
        // 3.5 on the rating bar is stored as 70, that is 3.5 × 20.
        assertEquals("70", str(row("orders", "3"), "commentscore"));
        assertEquals("很干净", str(row("orders", "3"), "commentcontent"));
    }

    @Test
    public void oneTapPayAtANearbyShopAndItsHistory() throws Exception {
        app.play("click btn_scanner");
        at("CheckOrderActivity");
        shows("滨江汽车美容");
        app.play("back\nclick btn_pay");
        toast("请输入支付金额!");
        app.play("type tv_input 36.5\nclick btn_pay");
        toast("请选择附近店铺！");
        app.play("click tv_shop\nclick \"滨江汽车美容\"\nclick btn_pay\nclick btn_pay\nwait 1");
        JsonObject e = last("easyOrders");
        assertEquals("2", str(e, "business_id"));
        // The typed 36.5 is stored with two decimals as 36.50, under the shop chosen from the
        // list.
        assertEquals("36.50", str(e, "money"));
        toast("支付未完成");
        app.play("back\ntype tv_input 0\nclick btn_pay\nclick btn_pay");
        // An amount of 0 cannot be paid.
        toast("当前状态不能支付");
        app.play("back\nback\nclick btn_my\nclick \"一键买单\"");
        shows("YJ20240104183000");
        // The history lists the seeded order but not the unpaid one just made.
        assertFalse(app.screen().contains(str(e, "ordersn")));
    }

    @Test
    public void payPagesForTheCachedOrder() throws Exception {
        toOrders(0);
        // Opening the detail caches the order; PaySuccessActivity then pays for that cached order.
        app.play("click \"YXC202401030001\"\nback\nopen PaySuccessActivity");
        shows("立即支付>");
        app.play("click tv_paystate\nclick btn_pay\nwait 1");
        assertEquals("55.00", str(last("payments"), "money"));
        toast("支付未完成");
        // PayOrderActivity pays through the same presenter
        int toasts = ShadowToast.shownToastCount();
        app.play("back\nopen PayOrderActivity\nclick btn_pay\nwait 1");
        // Exactly one new toast, so PayOrderActivity's pay answers once, as the other page does.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        toast("支付未完成");
        // an order not payable now: 921
        app.play("back\nback\ntab tab 2\nclick \"YXC202312050001\"\nback\nopen PaySuccessActivity\nclick tv_paystate\nclick btn_pay");
        toast("当前状态不能支付");
    }

    @Test
    public void insuranceDeclarationWithItsChecks() throws Exception {
        app.play("open InsuranceOrderActivity from=int:1\nclick btn_ok");
        toast("请填写正确车牌号!");
        // Area row 22 and letter row 0 make the plate prefix; a 7-digit phone is refused.
        app.play("click tv_cararea\nitem rv 22\nclick tv_carletter\nitem rv 0\ntype et_carid 12345\ntype et_phone 1380013\nclick btn_ok");
        toast("请输入正确的手机号码");
        app.play("type et_phone 13800138000\nclick btn_ok\nclick btn_ok");
        toast("必须选择申报项目");
        app.play("click \"交强险\"\nclick \"商业险\"\nclick btn_ok\nclick \"确定\"");
        shows("保险申报已提交");
        JsonObject d = last("declarations");
        // Chosen projects are joined with "|" in the order they were clicked.
        assertEquals("交强险|商业险", str(d, "project"));
        // The plate is area, letter and number joined: 吉 + A + 12345.
        assertEquals("吉A12345", str(d, "carnumber"));
        app.play("click \"确定\"");
        at("MainActivity");
    }

    @Test
    public void aromaTermsAndWashIntroduction() throws Exception {
        // Picking a row closes the picker and returns to the main screen.
        app.play("open AromatherapyActivity\nitem rv 1");
        at("MainActivity");
        // the pick is marked when the picker opens again
        app.play("open AromatherapyActivity");
        assertTrue(((android.support.v7.widget.RecyclerView) app.view("rv")).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.iv_checked).isSelected());
        app.play("back");
        app.play("open StoreInfoActivity\nclick btn_ok");
        // Going on without agreeing is refused; after agreeing, the same button leads to
        // registration.
        toast("需要先同意服务条款~");
        shows("服务条款");
        app.play("click btn_agree\nclick btn_ok");
        at("RegisterActivity");
        app.play("open WashInfoActivity");
        shows("洗车简介");
    }
}
