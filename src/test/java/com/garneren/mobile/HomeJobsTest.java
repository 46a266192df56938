package com.garneren.mobile;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.garneren.backend.Store;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.SharedPreferencesUtil;
import com.garneren.mobile.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the home area (home tab, village picker, single pages, activities, messages, version
 * update, the demo screen, the disclaimer page), played on the real screens against the stand-in
 * backend, with the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest extends AppTest {
    private final PrintStream stdout = System.out;
    private Store store;

    @Before
    public void setUp() throws Exception {
        // the backend's lines too, to see which calls the app made
        System.setOut(new PrintStream(log, true, "UTF-8"));
        newApp(System.out);
        store = app.backend.store;
    }

    @Override
    public void tearDown() throws Exception {
        System.clearProperty("amap.city");
        System.clearProperty("capture.image");
        System.setOut(stdout);
        super.tearDown();
    }

    private String output() throws Exception {
        return log.toString("UTF-8");
    }

    private int count(String text) throws Exception {
        return output().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /** From the start to the home tab, logged in. */
    private void home(String account) throws Exception {
        login(account);
        app.play("wait 1");
        at("MainActivity");
    }

    private JsonObject member(String id) {
        return store.find("members", "id", id);
    }

    @Test
    public void homeTabLoadsForTheNearestVillageAndALikeReloadsTheArticles() throws Exception {
        home("13800138000");
        // the stand-in location (104.06, 30.67) is nearest to 滨江小区
        VillageBean v = CacheConfig.getInst().getCurVillage();
        assertEquals("2", v.getId());
        shows("tb_right_tvbtn \"滨江小区\"");
        assertTrue(output().contains("Slide {villageid=2, belong=1"));
        shows("YXC202401050001");
        shows("滨江小区地库洗车点开放");
        // like the village's article (row 2: header, 冬季洗车注意事项, then it)
        int lists = count("GetArticleList {villageid=2");
        app.play("item rv 2");
        at("ArticleShowActivity");
        app.play("back");
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) app.view("rv");
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_parise).performClick();
        app.play("wait 1");
        assertEquals(6, store.find("articles", "id", "4").get("praise").getAsInt());
        assertTrue(member("1").getAsJsonArray("praised").toString().contains("\"4\""));
        assertEquals(lists + 1, count("GetArticleList {villageid=2"));
        // the latest order opens that order; the header's luck asks for the addresses
        app.play("click ll_neworder");
        at("OrderDetialActivity");
        assertEquals("1", app.top().getIntent().getStringExtra("id"));
        app.play("back\nclick btn_luck");
        at("SinglePageActivity");
        shows("幸运抽奖");
        // pull to refresh runs the whole chain again
        app.play("back");
        int slides = count("Slide {villageid=2");
        app.play("refresh rfl\nwait 1");
        assertEquals(slides + 1, count("Slide {villageid=2"));
        assertTrue(output().lastIndexOf("GetArticleList {villageid=2") > output().lastIndexOf("Slide {villageid=2"));
    }

    @Test
    public void luckWithoutAnAddressOffersToAddOne() throws Exception {
        store.table("addresses").remove(0);
        store.table("addresses").remove(0);
        home("13800138000");
        app.play("click btn_luck");
        shows("未添加收货地址，是否前往添加收货地址");
        app.play("click \"确定\"");
        at("AddAddressActivity");
    }

    @Test
    @Config(qualifiers = "w360dp-h470dp") // shorter than the city list, so the side bar scrolls it
    public void villagePickerFiltersCitiesAndTheChoiceReloadsHome() throws Exception {
        home("13800138000");
        app.play("click tb_right_tvbtn\nwait 1");
        at("VillageActivity");
        shows("当前定位城市：成都");
        shows("\"锦城花园\" \"滨江小区\"");
        // A-Z with the letter on the first of each group
        String s = app.screen();
        assertTrue(s, s.indexOf("\"B\" \"北京\"") < s.indexOf("\"C\" \"成都\"")
                && s.indexOf("\"C\" \"成都\"") < s.indexOf("\"G\" \"广州\""));
        app.play("type et_search 绵");
        shows("\"M\" \"绵阳\"");
        lacks("北京");
        // a city without villages
        app.play("type et_search 北\nclick \"北京\"\nwait 1");
        shows("当前城市还没有小区哦~");
        // 锦城花园 has 3 banners; let the banner turn to the third, then a village with 2
        app.play("type et_search 成\nclick \"成都\"\nwait 1\nclick \"锦城花园\"\nwait 1");
        at("MainActivity");
        assertEquals("1", CacheConfig.getInst().getCurVillage().getId());
        // the side bar's X (its letters # A-Z from top to bottom) brings the list to the last cities
        app.play("wait 7\nclick tb_right_tvbtn\ntouch right_side 0.5,0.907");
        shows("\"W\" \"武汉\"");
        shows("\"X\" \"西安\"");
        app.play("type et_search 绵\nclick \"绵阳\"\nwait 1\nclick \"涪城家园\"\nwait 4");
        at("MainActivity");
        assertEquals("3", CacheConfig.getInst().getCurVillage().getId());
        shows("tb_right_tvbtn \"涪城家园\"");
        assertTrue(output().contains("GetArticleList {villageid=3"));
        assertFalse(output().contains("the app threw"));
        lacks("滨江小区地库洗车点开放");
    }

    @Test
    public void washIntroOrderButtonWithNoCarOffersToAddOne() throws Exception {
        // no car at all: add one
        member("2").addProperty("gesture", "0125");
        home("13800138001");
        app.play("click btn_car_wash\nclick btn_car_wash");
        shows("您还没有添加车辆，是否前往添加");
        app.play("click \"确定\"");
        at("CarAddActivity");
    }

    @Test
    public void washIntroWithoutAVillageThenWithoutAChosenCar() throws Exception {
        // no village near: the location finds none, so none is cached
        JsonArray villages = store.root.remove("villages").getAsJsonArray();
        home("13800138000");
        assertEquals(null, CacheConfig.getInst().getCurVillage());
        app.play("click btn_car_wash");
        at("SinglePageActivity");
        shows("洗车简介");
        WebView web = (WebView) app.view("web_content");
        assertEquals("http://api.example/Api/Commonpage/commonpage?type=4&id=1", shadowOf(web).getLastLoadedUrl());
        app.play("click btn_car_wash");
        shows("您还没有选择小区，是否前往选择");
        store.root.add("villages", villages);
        app.play("click \"确定\"\nwait 1\nclick \"锦城花园\"\nwait 1");
        at("SinglePageActivity");
        app.play("click btn_car_wash");
        shows("您还没有选择车辆，是否前往选择");
        app.play("click \"确定\"\nwait 1");
        at("CarListActivity");
        app.play("item rv 0\nwait 1");
        at("SinglePageActivity");
        app.play("click btn_car_wash\nwait 1");
        at("CreatOrderActivity");
    }

    @Test
    public void singlePagesTwoAndThreeAndAMissingOne() throws Exception {
        home("13800138000");
        app.play("open SinglePageActivity singletype=2");
        shows("关于我们");
        WebView web = (WebView) app.view("web_content");
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("小区上门洗车服务"));
        app.play("back\nopen SinglePageActivity singletype=3");
        web = (WebView) app.view("web_content");
        assertEquals("http://app.example/Api/Luck/luck?id=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, app.top().findViewById(R.id.btn_car_wash).getVisibility());
        app.play("back\nopen SinglePageActivity singletype=9");
        assertEquals("活动已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activitiesListDetailReadMarkAndShare() throws Exception {
        home("13800138000");
        app.play("click btn_active");
        at("ActiveListActivity");
        shows("新用户首洗9.9元");
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) app.view("rv");
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_xiaoxi).getVisibility());
        app.play("item rv 0");
        at("ActiveDetailActivity");
        WebView web = (WebView) app.view("web_content");
        assertEquals("http://api.example/Api/Commonpage/commonpage?type=2&id=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(member("1").getAsJsonArray("readActivities").toString().contains("\"1\""));
        // share: the Weibo stand-in answers through onNewIntent that it failed
        app.play("click iv_right_ivbtn\nclick \"微博\"");
        at("ActiveDetailActivity");
        assertEquals("分享失败，请检查网络或重试", ShadowToast.getTextOfLatestToast());
        // read: the list no longer marks it
        app.play("back\nback\nclick btn_active");
        rv = (android.support.v7.widget.RecyclerView) app.view("rv");
        assertEquals(View.INVISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_xiaoxi).getVisibility());
        // the home tab's activity pager opens the same detail
        app.play("back\nclick iv_active");
        at("ActiveDetailActivity");
        assertTrue(output().contains("GetActivity {id=1"));
    }

    @Test
    public void messagesUnreadCountListDetailAndEmptyState() throws Exception {
        home("13800138000");
        app.play("click btn_my\nclick iv_right_ivbtn");
        at("MsgCenterActivity");
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.iv_arrow_activity).getVisibility());
        assertTrue(output().contains("NoticeNumber {memberid=1, villageid=2}"));
        app.play("click btn_sys");
        at("MsgSystemActivity");
        shows("洗车服务升级");
        shows("欢迎使用");
        int counts = count("NoticeNumber {");
        app.play("item rv 0");
        at("MsgSystemDetailActivity");
        shows("tv_title \"洗车服务升级\"");
        // read: the count goes down, and the message centre asks for it again
        assertTrue(member("1").getAsJsonArray("readNotices").toString().contains("\"3\""));
        assertEquals(counts + 1, count("NoticeNumber {"));
        // no messages: 902, the empty state
        store.table("notices").remove(2);
        store.table("notices").remove(1);
        store.table("notices").remove(0);
        app.play("back\nback\nclick btn_sys");
        shows("暂无数据");
    }

    @Test
    public void versionUpdateUpToDateThenNewerDownloadsAndHandsToTheInstaller() throws Exception {
        home("13800138000");
        // Main's own check (from 1) stays quiet on the same version; My's (from 2) says so
        app.play("click btn_my\nclick btn_update\nwait 1");
        assertEquals("已是最新版本，无需更新", ShadowToast.getTextOfLatestToast());
        app.play("publish 1.0.5\nclick btn_update\nwait 1");
        shows("发现新版本");
        app.play("click \"立即更新\"\nwait 1");
        // the maker's release, signed with the key of the installed app
        File apk = new File(ctx.getExternalCacheDir(), "ncv_1.0.5.apk");
        assertEquals(new File(AppDriver.RELEASE_APK).length(), apk.length());
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(n);
        assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
        // the installer is outside the app: the driver reports the intent
        assertTrue(output(), output().contains("act=android.intent.action.VIEW dat=content://com.garneren.mobile.fileprovider/"));
        assertTrue(output().contains("typ=application/vnd.android.package-archive"));
    }

    @Test
    public void newerVersionOnStartAndAForeignApkIsRefused() throws Exception {
        synchronized (store) {
            store.find("releases", "version_name", "1.0.5").addProperty("status", "1");
        }
        // the device holds the app signed with another key: the maker's release is foreign to it
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b0c")};
        home("13800138000");
        shows("发现新版本");
        app.play("click \"立即更新\"\nwait 1");
        assertEquals("文件异常，请重新下载或稍后再试!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(ctx.getExternalCacheDir(), "ncv_1.0.5.apk").exists());
    }

    @Test
    public void demoScreenLocationWeatherScanChatAndPattern() throws Exception {
        home("13800138000");
        app.play("open Main1Activity\nclick btn_location\nwait 1");
        shows("txt_content \"成都市\"");
        app.play("click btn_tianqi\nwait 1");
        shows("txt_content \"16° 较适宜洗车\"");
        // a city the weather service does not know: the text stays
        System.setProperty("amap.city", "拉萨市");
        app.play("click btn_location\nwait 1\nclick btn_tianqi\nwait 1");
        shows("txt_content \"拉萨市\"");
        // the scan: the camera stand-in reads a picture of a QR code
        Bitmap qr = Utils.createQRImage("CAB-0001", 300, 300);
        File png = new File(ctx.getCacheDir(), "qr.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.setProperty("capture.image", png.getAbsolutePath());
        app.play("click btn_qr_code\nwait 1");
        at("Main1Activity");
        shows("txt_content \"CAB-0001\"");
        app.play("click btn_p_image");
        at("ImageSelectorActivity");
        app.play("back\nclick btn_w_web\nwait 1");
        assertTrue(app.screen().contains("富坚义博"));
        app.play("back\ndraw pattern_lock_view 1,2,3,6");
        at("Main1Activity");
        app.play("click btn_finger");
        at("FingerCheckActivity");
    }

    @Test
    public void registerDisclaimerOpensTheWebPage() throws Exception {
        SharedPreferencesUtil.saveData(ctx, "isFirst", false);
        app.launch();
        app.play("wait 3\nclick \"注册\"\nclick tv_clause_info");
        at("TestCustomerWebActivity");
        shows("tb_titile \"免责声明\"");
        WebView web = (WebView) app.view("web_content");
        assertEquals("http://carwash.example/Api/Disclaimer/disclaimer", shadowOf(web).getLastLoadedUrl());
    }
}
