/*
 * Covers the My tab and the screens reached from it: the header, logout, the profile and avatar
 * album, the account center, cars, addresses, points, red packets, the collection, the fingerprint
 * check and gesture setting. setUp logs in member 1 and opens the My tab before each test. Row
 * checks go straight to app.backend.store through row, and me reads member 1's fields. Picture
 * checks draw a view into a bitmap and compare its centre pixel with that of the source picture,
 * allowing a small difference on each channel.
 */
package com.garneren.mobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Environment;
import android.view.View;

import com.garneren.backend.Store;
import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The jobs of the user area (My tab, profile and avatar, account center, cars, addresses, points, red
 * packets, collection, album, fingerprint), played on the real screens against the stand-in
 * backend, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserJobsTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        newApp(new PrintStream(log, true, "UTF-8"));
        login("13800138000");
        app.play("click btn_my");
        at("MainActivity");
    }

    private JsonObject row(String table, String field, String value) {
        return app.backend.store.find(table, field, value);
    }

    private String me(String field) {
        return Store.str(row("members", "id", "1"), field);
    }

    @Test
    public void myTabHeaderBadgeServiceLineAndLogout() throws Exception {
        // The header shows the name, 3 red packets, 120 points and 3 cars.
        shows("\"王小明\" \"3\" \"红包\" \"120\" \"积分\" \"3\" \"车辆\"");
        // two notices unread: the badge shows
        assertEquals(View.VISIBLE, app.view("tv_right_number").getVisibility());
        app.play("click iv_right_ivbtn");
        at("MsgCenterActivity");
        app.play("back\nclick btn_callus");
        shows("确定拨打电话:4008001234?");
        app.play("click \"取消\"\nclick btn_outlogin\nclick \"确定\"");
        at("LoginActivity");
        // A null token is mapped to "", so the check passes whether logout cleared the token or
        // emptied it.
        assertEquals("", String.valueOf(CacheConfig.getInst().getToken() == null ? "" : CacheConfig.getInst().getToken()));
    }

    /** The colour in the middle of a view as it is drawn. */
    private int shown(String id) {
        View v = app.view(id);
        // Needs NATIVE graphics mode, as in the tests that use it, for draw to fill the bitmap
        // with real pixels.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return middle(b);
    }

    /** The colour in the middle of a picture. */
    private static int middle(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The same colour, as far as Glide keeps it (it decodes to RGB_565). */
    private static void sameColour(int expected, int actual) {
        // Checks the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha. Each must
        // differ by less than 8: 0xff336699 against 0xff30659a differs by 3, 1 and 3 and passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(expected) + " " + Integer.toHexString(actual),
                    Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 8);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileNameBuildingAvatarFromAFolderAndQr() throws Exception {
        // the avatar (Glide, from the host the code names): the picture the backend serves at its path
        app.play("click iv_head\nwait 1");
        // The expected colour is the centre of the picture fetched from the backend's URL joined
        // with member 1's headpic path.
        sameColour(middle(BitmapFactory.decodeStream(new URL(app.backend.url() + me("headpic")).openStream())), shown("iv_head"));
        // Typing nothing into et_name and saving gives the empty-name toast. The name and building
        // are then saved to the member row and shown.
        app.play("click btn_name\ntype et_name\nclick \"保存\"");
        toast("请输入名称");
        app.play("type et_name 王大明\nclick \"保存\"\nclick btn_build\ntype et_name 5栋1单元\nclick \"保存\"");
        assertEquals("王大明", me("name"));
        assertEquals("5栋1单元", me("ban"));
        shows("tv_build \"5栋1单元\"");
        // the album: the title opens the folders, row 0 all images, row 1 the first folder
        app.play("click btn_head\nclick title_name");
        // The folder list: row 0 holds all 3 images, row 1 the Camera folder with 2.
        shows("0: \"所有图片\" \"(3)\"");
        shows("1: \"Camera\" \"(2)\"");
        app.play("item album_folder_rv 1");
        shows("title_name \"Camera\"");
        // the camera cell stays in front of the folder's two photos
        assertEquals(3, ((android.support.v7.widget.RecyclerView) app.view("image_rv")).getAdapter().getItemCount());
        // Item 1 is the first photo after the camera cell. After the upload, headpic holds a path
        // of the form uploads/headpic/digits.jpg.
        app.play("item image_rv 1");
        at("UserInfoActivity");
        toast("上传头像成功");
        assertTrue(me("headpic"), me("headpic").matches("uploads/headpic/\\d+\\.jpg"));
        // the photo picked (the folder's newest), served back at the path the upload answered
        app.play("wait 1");
        sameColour(middle(BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(),
                "DCIM/Camera/IMG_0002.jpg").getPath())), shown("iv_head"));
        app.play("click btn_qrcode");
        at("QRActivity");
        app.play("back\nback");
        shows("王大明");
    }

    @Test
    public void accountCenterFingerprintSwitchReportAndSetting() throws Exception {
        app.play("click btn_account");
        shows("指纹验证");
        app.play("click switch_view");
        // Turning the switch on stores isFingeropen as true.
        assertEquals(true, SharedPreferencesUtil.getData(ctx, "isFingeropen", false));
        app.play("click btn_setgesture");
        at("ForgetGestureActivity");
        app.play("back\nclick btn_forgetpwd");
        at("ForgetPwdActivity");
        app.play("back\nback\nclick btn_report\nclick btn_submit");
        toast("请先填写内容!");
        app.play("type et_content 希望增加夜间洗车时段\nclick btn_submit");
        assertEquals("希望增加夜间洗车时段", Store.str(row("reports", "member_id", "1"), "content"));
        app.play("click \"确定\"\nopen SettingActivity\nclick btn_question");
        at("QuestionActivity");
    }

    @Test
    public void carAddChecksDuplicatePlateEditScoreAndDelete() throws Exception {
        // A reused script prefix: it opens the add form and picks area row 22 and letter row 0,
        // which together make the plate's prefix.
        String add = "click \"添加\"\nclick tv_cararea\nitem rv 22\nclick tv_carletter\nitem rv 0\n";
        // Four digits are refused as a plate, five pass. Brand and model, then colour, are
        // required in that order.
        app.play("click btn_car\n" + add + "type et_carid 1234\nclick btn_ok");
        toast("必须填写车牌号!");
        app.play("type et_carid 12345\nclick btn_ok");
        toast("必须选择车辆品牌及型号");
        app.play("click btn_carmodel\nitem rv 1\nclick btn_carbrand\nclick \"奥迪\"\nwait 1\nitem rv_right 0\nclick btn_ok");
        toast("必须填写车辆颜色");
        app.play("type et_carcolor 红色\ntype et_tcw A08\nclick btn_ok");
        toast("添加成功");
        at("CarListActivity");
        JsonObject car = row("cars", "carnumber", "吉A12345");
        assertEquals("SUV", Store.str(car, "cartype_name"));
        assertEquals("A4L", Store.str(car, "carmodel_name"));
        shows("车牌号：吉A12345");
        // the same plate again
        app.play(add + "type et_carid 12345\nclick btn_carmodel\nitem rv 0\ntype et_carcolor 白色\nclick btn_ok");
        // The same plate is refused, and the cars table keeps one row for it.
        toast("车牌号已存在");
        app.play("back");
        // My's header counts the new car
        app.play("back");
        shows("\"4\" \"车辆\"");
        app.play("click btn_car");
        // the new car is the current one; the user picks car 2 (as the order screens do)
        assertEquals(car.get("id").getAsString(), ((Carbean) CacheConfig.getInst().getCarBean()).getId());
        CacheConfig.getInst().saveCarBean(new com.google.gson.Gson().fromJson("{\"id\":\"2\"}", Carbean.class));
        // its score, then the card box
        int before = car.get("fs").getAsInt();
        // Row 3 is the new car. Editing its card raises its fs score and stores the card number.
        app.play("item rv 3\nclick btn_card\ntype et_idcard 510107199001011234\nclick btn_ok");
        toast("修改成功");
        assertTrue(car.get("fs").getAsInt() > before);
        assertEquals("510107199001011234", Store.str(car, "idcard"));
        // editing another car leaves the current car the current one
        assertEquals("2", ((Carbean) CacheConfig.getInst().getCarBean()).getId());
        // delete: unfinished orders (940), then the new car
        app.play("back\nclick \"删除\"\nclick \"确定\"");
        toast("该车辆还有未完成订单");
        ((android.support.v7.widget.RecyclerView) app.view("rv")).findViewHolderForAdapterPosition(3)
                .itemView.findViewById(R.id.btn_delete).performClick();
        app.play("click \"确定\"");
        toast("删除成功");
        assertNull(row("cars", "carnumber", "吉A12345"));
    }

    @Test
    public void addressAreaPickerLevelsChecksDefaultAndDelete() throws Exception {
        app.play("click btn_address\nclick \"新增\"\ntype et_name 张三\ntype et_phone 1380013\ntype et_address 滨江路1号\n"
                + "click btn_area\nitem rv 1");
        // a country other than the first closes the picker with no province
        app.play("click btn_ok");
        toast("请输入正确的手机号码");
        app.play("type et_phone 13912345678\nclick btn_ok");
        toast("区域不能为空");
        // country, province, city, district: a district (a leaf) closes the picker
        app.play("click btn_area\nitem rv 0\nitem rv 0\nitem rv 0\nitem rv 1");
        shows("tv_area \"四川省-成都市-武侯区\"");
        app.play("click btn_ok");
        toast("操作成功");
        JsonObject a = row("addresses", "name", "张三");
        // The district's id is stored as area_id, and the new address is not the default.
        assertEquals("510107", Store.str(a, "area_id"));
        assertEquals("0", Store.str(a, "iscommon"));
        ((android.support.v7.widget.RecyclerView) app.view("rv")).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.tv_default).performClick();
        // settle lets the default request finish. The new address, at position 2, becomes the
        // default and address 1 loses it.
        app.settle();
        assertEquals("1", Store.str(a, "iscommon"));
        assertEquals("0", Store.str(row("addresses", "id", "1"), "iscommon"));
        ((android.support.v7.widget.RecyclerView) app.view("rv")).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.btn_delete).performClick();
        app.play("click \"确定\"");
        assertNull(row("addresses", "name", "张三"));
        // After the delete the list still shows its first row.
        shows("list rv:\n    0:");
    }

    @Test
    public void pointsLogPagesPrizeLogAndExchangeDetail() throws Exception {
        app.play("click btn_jifen");
        shows("tv_integral \"120\"");
        shows("\"商城积分兑换\" \"2023-12-28 10:00:00\" \"-80\"");
        app.play("loadmore rfl");
        // One loadmore brings the list to 12 entries. The next one gives the no-more-data toast.
        assertEquals(12, ((android.support.v7.widget.RecyclerView) app.view("rv")).getAdapter().getItemCount());
        app.play("loadmore rfl");
        toast("没有更多数据");
        app.play("tab tab 1");
        shows("精洗券");
        app.play("back");
        // as the shop's exchange leaves it (ExchangerConfirmActivity)
        CacheConfig.getInst().saveExchagerId("1");
        CacheConfig.getInst().saveFrom(6853);
        app.play("open IntegralDetailActivity");
        shows("车载香薰");
        shows("锦城花园3栋2单元501");
    }

    @Test
    public void redPacketsListAndPickerChecksTheOrderType() throws Exception {
        app.play("click btn_redpackets");
        shows("限【洗车】订单使用");
        app.play("back");
        CacheConfig.getInst().saveOrderType(1);
        // With order type 1 cached, a red packet for another kind of order is refused and the
        // screen stays. A fitting one closes the picker and returns to Main.
        app.play("open RedPacketsActivity from=int:1\nclick \"美容红包\"");
        toast("请选择正确的红包");
        at("RedPacketsActivity");
        app.play("click \"新年红包\"");
        at("MainActivity");
    }

    @Test
    public void collectionOpensAnArticleAndFollowsTheFavourite() throws Exception {
        app.play("click btn_collection");
        shows("冬季洗车注意事项");
        app.play("item rv 0");
        at("ArticleShowActivity");
        // Unfavouriting on the article screen removes it from the collection, which shows empty,
        // and removes "1" from the member's likes.
        app.play("click iv_right_ivbtn\nback");
        at("MyCollectionActivity");
        shows("error_tv \"暂无数据\"");
        lacks("冬季洗车注意事项");
        assertFalse(row("members", "id", "1").get("likes").toString().contains("\"1\""));
    }

    @Test
    public void fingerprintCheckFailsThenMatches() throws Exception {
        // A failed scan toasts and stays on the check screen. A matching one goes to Main.
        app.play("open FingerCheckActivity\nfinger fail");
        toast("指纹识别失败");
        at("FingerCheckActivity");
        app.play("finger ok");
        at("MainActivity");
        // fingerprints on: back from the background the check view scans, and closing the app ends the scan
        SharedPreferencesUtil.saveData(ctx, AppConstant.IS_FINGER_OPEN, true);
        SharedPreferencesUtil.saveData(ctx, AppConstant.IS_FINGER_PRINTS, true);
        app.leaveAndReturn();
        shows("请验证指纹");
        app.close();
        ShadowFingerprintManager sensor = Shadow.extract(ctx.getSystemService(FingerprintManager.class));
        // The shadow throws IllegalStateException when no scan is waiting, so reaching fail means
        // the scan outlived close.
        try {
            sensor.authenticationSucceeds();
            fail("the scan outlived the check view");
        } catch (IllegalStateException scanEnded) {
            // no scan is waiting for a finger
        }
    }

    @Test
    public void gestureNeedsFourDots() throws Exception {
        // The forgot-gesture code flow leads to gesture set, where three dots are refused with a
        // minimum-length hint.
        app.play("click btn_account\nclick btn_setgesture\ntype et_account 13800138000\nclick btn_code\n"
                + "type et_code {code}\nclick btn_next\ndraw pattern_lock_view 1,2,3");
        at("GestureSetActivity");
        shows("至少");
        app.play("draw pattern_lock_view 1,2,3,6\ndraw pattern_lock_view 1,2,3,6");
        // 1,2,3,6 is stored as the zero-based indices 0125.
        assertEquals("0125", me("gesture"));
    }
}
