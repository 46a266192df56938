/*
 * Drives the points shop, lucky-draw wheel, community and housekeeper screens through app.play
 * scripts, then checks what the screens show and what app.backend.store holds afterwards. setUp
 * routes System.out through a tee into the calls buffer before newApp runs, so count can tally the
 * request lines the backend prints; tearDown puts the real stream back before the base class tears
 * down. login extends the base login so that every test starts on MainActivity, even for an
 * account with no gesture yet. The helpers read rows straight from the store, and until polls the
 * screen with real sleeps because the wheel turns on its own thread.
 */
package com.garneren.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garneren.backend.Store;
import com.garneren.mobile.app.shopping.view.LuckyLotteryView;
import com.garneren.mobile.utils.CacheConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of the points shop, lucky draw, community and housekeeper, played on the
 * real screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ShopJobsTest extends AppTest {
    /** The backend's log lines (it prints to System.out), to count the calls. */
    private final ByteArrayOutputStream calls = new ByteArrayOutputStream();
    /**
     * The original System.out. The tee writes through it, and tearDown restores it.
     */
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        // This is captured before setOut replaces the stream, so the anonymous stream below writes
        // to the real output and not back into itself.
        stdout = System.out;
        // Each byte goes both to the original stream and to calls, so output stays visible while
        // count can search it. The tee must be installed before newApp, or the backend's first log
        // lines would never reach calls.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                stdout.write(b);
                calls.write(b);
            }
        }, true));
        // log is wrapped as UTF-8, so tests that read it back decode it with
        // log.toString("UTF-8").
        newApp(new PrintStream(log, true, "UTF-8"));
    }

    @Override
    public void tearDown() throws Exception {
        // The stream is restored before super.tearDown, so anything printed during teardown no
        // longer lands in this test's calls buffer.
        System.setOut(stdout);
        super.tearDown();
    }

    /** Logged in, on Main (13800138000: 120 points, two addresses; 13800138001: none). */
    @Override
    void login(String account) throws Exception {
        super.login(account);
        // An account without a gesture lands on GestureSetActivity, which asks for a pattern and
        // then its repeat. Drawing 1,2,3,6 twice confirms the pattern so that at("MainActivity")
        // holds for either account.
        if ("GestureSetActivity".equals(app.top().getClass().getSimpleName())) {
            app.play("draw pattern_lock_view 1,2,3,6\ndraw pattern_lock_view 1,2,3,6");
        }
        at("MainActivity");
    }

    /**
     * Looks a member up by id, not by account. The tests use "1" for the account with points and
     * "2" for the one without.
     */
    JsonObject member(String id) {
        return app.backend.store.find("members", "id", id);
    }

    /**
     * Reads the newest row as the last element of the table's array, so it sees what the latest
     * insert added. An empty table makes get(-1) throw.
     */
    JsonObject last(String table) {
        JsonArray rows = app.backend.store.table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /**
     * Returns false when the member has no such array at all, so a list that was never created
     * counts as not holding the id. Ids are compared as strings.
     */
    static boolean has(JsonObject member, String list, String id) {
        if (member.has(list)) {
            for (JsonElement e : member.getAsJsonArray(list)) {
                if (e.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The whole buffer is decoded on every call, so the count covers everything printed since
     * setUp. The search restarts at i + 1, so overlapping hits count: "aa" in "aaa" gives 2. Tests
     * compare counts taken before and after an action.
     */
    int count(String text) throws Exception {
        String s = calls.toString("UTF-8");
        int n = 0;
        for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) {
            n++;
        }
        return n;
    }

    /** Real time passes until the text shows (the wheel turns on its own thread). */
    void until(String text) throws Exception {
        // Waits at most 60 half-second sleeps, about 30 seconds. If the text never appears, shows
        // then fails.
        for (int i = 0; i < 60 && !app.screen().contains(text); i++) {
            app.play("sleep 0.5");
        }
        shows(text);
    }

    @Test
    public void shopHomeFromALongPressOnCommunityWithClassPagesHotPagingAndSearch() throws Exception {
        login("13800138000");
        app.play("press btn_shopping");
        shows("btn_shopping \"社区\" [selected]");
        shows("精品推荐");
        shows("热门兑换");
        shows("镀晶洗车蜡");
        // at the top only the toolbar's background is clear: its entries show
        assertEquals(1f, app.view("toolbar").getAlpha(), 0f);
        // six classes in pages of five
        assertEquals(2, ((ViewPager) app.view("vp2")).getAdapter().getCount());
        // loadmore requests the second page, index 10 with 10 per page; the count proves it was
        // requested exactly once.
        app.play("loadmore rfl");
        assertEquals(1, count("GetHotGoods {index=10, number=10}"));
        shows("精洗券");
        // the other tabs keep what they show; the shop comes back as it was
        app.play("click btn_shopping");
        shows("用车知识");
        lacks("热门兑换");
        app.play("press btn_shopping");
        shows("精洗券");
        // Two calls in total means the first page plus the loadmore. Coming back to the shop
        // triggered no reload, yet the second-page item is still shown.
        assertEquals(2, count("GetHotGoods"));
        // Typing the word and then sending the IME action runs the search. The results screen
        // holds only matching goods.
        app.play("type et_search 洗车\nime et_search");
        at("SearchActivity");
        shows("镀晶洗车蜡");
        lacks("车载吸尘器");
    }

    @Test
    public void classGoodsThenItsEndAndTheBoutiqueList() throws Exception {
        login("13800138000");
        // page vp2 1 turns to the second class page, which must exist because six classes at five
        // per page need two pages.
        app.play("press btn_shopping\npage vp2 1\nclick \"优惠券\"");
        at("GoodsForClassActivity");
        shows("打蜡券");
        lacks("泡沫洗车液");
        // This class has a single page, so loadmore gets the no-more-data toast and the items
        // already shown stay.
        app.play("loadmore rfl");
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        shows("精洗券");
        app.play("type et_search 打蜡\nime et_search");
        at("SearchActivity");
        shows("打蜡券");
        // Two backs return to the shop home, from where BoutiqueActivity is opened directly by
        // name.
        app.play("back\nback\nopen BoutiqueActivity");
        shows("四季座垫");
        lacks("镀晶洗车蜡");
        app.play("type et_search 香薰\nime et_search");
        at("SearchActivity");
        shows("车载香薰");
    }

    @Test
    public void exchangeWithAPickedAddressTakesThePointsThenShowsTheDetail() throws Exception {
        login("13800138000");
        app.play("press btn_shopping\nclick \"泡沫洗车液\"\nclick btn_exchange");
        at("ExchangerConfirmActivity");
        // The confirm screen first shows the member's default address. Picking row 1 in the picker
        // replaces it with the second address.
        shows("收获地址：四川省成都市武侯区锦城花园3栋2单元501");
        app.play("click tv_select\nitem rv 1");
        shows("收获地址：重庆市渝中区");
        app.play("click btn_ok\nclick \"确定\"");
        at("IntegralDetailActivity");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The exchange costs 60 points: the member goes from 120 to 60. The integral log row
        // records a score of 60 with type 2, and the new order's id is cached for the detail
        // screen.
        assertEquals("60", Store.str(member("1"), "integral"));
        JsonObject order = last("iorders");
        assertEquals("1", Store.str(order, "goods_id"));
        assertEquals("王小红", Store.str(order, "name"));
        assertEquals(Store.str(order, "id"), CacheConfig.getInst().getExchagerId());
        JsonObject points = last("integralLogs");
        assertEquals("2", Store.str(points, "type"));
        assertEquals("60", Store.str(points, "score"));
    }

    @Test
    public void theDrawChargesStopsOnThePrizeAndTheWonPrizeIsClaimed() throws Exception {
        login("13800138000");
        app.play("press btn_shopping\nclick tb_left_tvbtn");
        at("LuckdrawActivity");
        app.play("click btn_luckyLotteryStart");
        // The draw charges as soon as it starts, before the wheel stops: 120 drops to 100, so 20
        // points per draw.
        assertEquals("100", Store.str(member("1"), "integral"));
        until("人品爆发，中了精洗券，立即查看！");
        app.play("click \"确定\"");
        at("LuckSuccessConfirmActivity");
        shows("待确认");
        shows("精洗券");
        app.play("click btn_ok");
        // Claiming without an address shows a prompt. Its confirm opens the address list, row 0 is
        // picked, and the claim confirmation follows. The order ends with status 1 and the picked
        // address.
        shows("请选择收获地址！");
        app.play("click \"确定\"\nitem rv 0\nclick btn_ok");
        shows("确认领取该奖品?");
        app.play("click \"确定\"");
        at("LuckdrawActivity");
        JsonObject order = last("raffleOrders");
        assertEquals("1", Store.str(order, "status"));
        assertEquals("王小明", Store.str(order, "name"));
        assertEquals("四川省", Store.str(order, "province_name"));
        app.play("open LuckSuccessDetailActivity");
        shows("收获地址：四川省成都市武侯区锦城花园3栋2单元501");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void communityTabsOpenAnActivityPraiseReloadsOnceAndSearchFindsArticles() throws Exception {
        login("13800138000");
        // wait 1 gives the article picture time to load. NATIVE graphics mode makes draw produce
        // real pixels.
        app.play("click btn_shopping\nwait 1");
        // the first article's picture is drawn in the colour of the one that the backend serves
        View iv = app.view("iv");
        Bitmap drawn = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        iv.draw(new Canvas(drawn));
        // Fetches the picture over HTTP from the same path and compares its top-left pixel with
        // the centre pixel of the drawn view, both as hex so a failure shows the two colours.
        int served = ImageIO.read(new URL("http://files.example/uploads/article/1.jpg")).getRGB(0, 0);
        assertEquals(Integer.toHexString(served), Integer.toHexString(drawn.getPixel(iv.getWidth() / 2, iv.getHeight() / 2)));
        app.play("tab tab_in 1");
        shows("小区停车新规");
        lacks("冬季洗车注意事项");
        // the class's activity row opens the activity itself
        app.play("item rv 2.1");
        at("ActiveDetailActivity");
        // The row picked opens ActiveDetailActivity and caches activity id 3 for it.
        assertEquals("3", CacheConfig.getInst().getActiveId());
        app.play("back\ntab tab_in 0\nclick btn_paser");
        // Praising the first article adds "1" to member 1's praised list and raises the article's
        // praise count to 13, which the list then shows.
        assertTrue(has(member("1"), "praised", "1"));
        assertEquals(13, app.backend.store.find("articles", "id", "1").get("praise").getAsInt());
        // the reload replaces the list instead of appending it again
        String screen = app.screen();
        // indexOf equals lastIndexOf only when the title appears once. A reload that appended the
        // list a second time would fail here. The screen text is passed as the failure message.
        assertEquals(screen, screen.indexOf("冬季洗车注意事项"), screen.lastIndexOf("冬季洗车注意事项"));
        shows("\"13\"");
        app.play("type et_search 停车\nime et_search");
        at("SearchArticleActivity");
        shows("小区停车新规");
        lacks("如何保养车漆");
        // no hits: the earlier hits go
        app.play("type et_search 轮毂\nime et_search");
        shows("暂无数据");
        lacks("小区停车新规");
    }

    @Test
    public void anArticleTakesACommentAFavouriteAPraiseAndShares() throws Exception {
        login("13800138000");
        app.play("click btn_shopping\nclick \"如何保养车漆\"");
        at("ArticleShowActivity");
        // Sending an empty comment only toasts, and no row is posted. The typed comment then shows
        // with a count of one and is stored as the newest comments row.
        app.play("click btn_comment\nclick tv_content\nclick btn_send");
        assertEquals("没有内容", ShadowToast.getTextOfLatestToast());
        app.play("type et_content 很有用\nclick btn_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        shows("1条评论");
        shows("很有用");
        assertEquals("很有用", Store.str(last("comments"), "content"));
        // The two backs close the comment views. The toolbar's right button on the article screen
        // marks the favourite, adding "2" to likes.
        app.play("back\nback\nclick iv_right_ivbtn");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(has(member("1"), "likes", "2"));
        // a praise after the favourite is only a praise: no favourite toast, the mark stays
        int toasts = ShadowToast.shownToastCount();
        app.play("click btn_parise");
        assertFalse(has(member("1"), "praised", "2"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(has(member("1"), "likes", "2"));
        // Both share targets are tried. The last toast is the failure message, and the article
        // screen stays on top.
        app.play("click btn_shar\nclick btn_share_qq\nclick btn_shar\nclick btn_share_weibo");
        assertEquals("分享失败，请检查网络或重试", ShadowToast.getTextOfLatestToast());
        at("ArticleShowActivity");
        // removed meanwhile: the article can't be read, and a praise does nothing
        app.backend.store.table("articles").remove(app.backend.store.find("articles", "id", "2"));
        app.play("back\nclick \"如何保养车漆\"\nclick btn_parise");
        at("ArticleShowActivity");
        assertFalse(log.toString("UTF-8").contains("the app threw"));
    }

    @Test
    public void noGoodsRecommendedThenARefreshShowsTheHotGoods() throws Exception {
        // Every goods row is set to recommend "0" before login, so the shop's recommended list
        // comes back empty.
        for (JsonElement e : app.backend.store.table("goods")) {
            e.getAsJsonObject().addProperty("recommend", "0");
        }
        login("13800138000");
        // nothing recommended: a refresh still brings the hot goods, no error
        app.play("press btn_shopping\nrefresh rfl");
        lacks("网络访问错误");
        shows("热门兑换");
        shows("镀晶洗车蜡");
    }

    @Test
    public void housekeeperDialsItsPhonesAndListsAllActivities() throws Exception {
        login("13800138000");
        app.play("click btn_housekeeper");
        shows("如何保养车漆");
        app.play("click \"呼叫管家\"");
        // The call prompt shows the mobile of the village cached as current. Confirming it logs a
        // DIAL intent into log.
        String village = CacheConfig.getInst().getCurVillage().getId();
        shows("确定拨打管家电话：" + Store.str(app.backend.store.find("villages", "id", village), "mobile") + "?");
        app.play("click \"确定\"");
        assertTrue(log.toString().contains("act=android.intent.action.DIAL"));
        app.play("click \"客服热线\"");
        shows("确定拨打客服电话：4008001234?");
        for (int i = 0; i < 5; i++) {
            // deepCopy gives each insert its own object, so the table gains five separate rows
            // copied from activity 2.
            app.backend.store.insert("activities", app.backend.store.find("activities", "id", "2").deepCopy());
        }
        app.play("click \"取消\"\nclick \"更多\"");
        at("ActiveMoreActivity");
        // six of the housekeeper's: five first, then the sixth below them
        app.play("loadmore rfl");
        assertEquals(6, ((android.support.v7.widget.RecyclerView) app.view("rv")).getAdapter().getItemCount());
        // The count is taken after paging, so before + 2 shows that each refresh sent its own
        // request. The second refresh could only fire if the first one had ended.
        int before = count("GetActivityList");
        // refresh is wired and ends, so it works again
        app.play("refresh rfl\nrefresh rfl");
        assertEquals(before + 2, count("GetActivityList"));
        app.play("back\nclick btn_paser");
        assertFalse(has(member("1"), "praised", "2"));
    }

    // ---- the rules the jobs rest on ------------------------------------------------------

    @Test
    public void noAddressLeadsToThePickerAndPointsThatDontCoverAnExchangeOrADrawAreRefused() throws Exception {
        // Builds an address row for member 2 field by field, with an empty area id and area name.
        JsonObject other = new JsonObject();
        other.addProperty("member_id", "2");
        for (String[] kv : new String[][]{{"name", "李小红"}, {"mobile", "13800138001"}, {"province_id", "510000"},
                {"city_id", "510100"}, {"area_id", ""}, {"province_name", "四川省"}, {"city_name", "成都市"},
                {"area_name", ""}, {"address", "滨江小区1栋"}}) {
            other.addProperty(kv[0], kv[1]);
        }
        app.backend.store.insert("addresses", other);
        login("13800138001");
        // Confirming with no address picked shows the prompt. Its confirm opens
        // AddressListActivity, where the new address is picked.
        app.play("press btn_shopping\nclick \"泡沫洗车液\"\nclick btn_exchange\nclick btn_ok");
        shows("请选择收获地址！");
        app.play("click \"确定\"");
        at("AddressListActivity");
        app.play("item rv 0\nclick btn_ok\nclick \"确定\"");
        assertEquals("积分余额不足", ShadowToast.getTextOfLatestToast());
        at("ExchangerConfirmActivity");
        // The table still holds only the row it had, so the refused exchange added no order.
        assertEquals(0, app.backend.store.table("iorders").size() - 1);
        app.play("back\nback\nclick tb_left_tvbtn\nclick btn_luckyLotteryStart");
        assertEquals("积分余额不足", ShadowToast.getTextOfLatestToast());
        // The refused draw never starts the wheel, and member 2 keeps 0 points.
        assertFalse(((LuckyLotteryView) app.view("luckyLottery")).isStart());
        assertEquals("0", Store.str(member("2"), "integral"));
    }

    @Test
    public void theDrawnPrizeIsFoundOnTheWheelByNameAndTheWheelStopsOnItsSlice() throws Exception {
        login("13800138000");
        app.play("press btn_shopping\nclick tb_left_tvbtn");
        LuckyLotteryView wheel = (LuckyLotteryView) app.view("luckyLottery");
        // the backend draws 10积分, the wheel's fourth slice; the wheel turns on its own thread
        JsonArray prizes = app.backend.store.table("prizes");
        for (JsonElement e : prizes) {
            e.getAsJsonObject().addProperty("weight", 0);
        }
        prizes.get(3).getAsJsonObject().addProperty("weight", 1);
        app.play("click btn_luckyLotteryStart");
        // A one-slot array, so the anonymous listener can write to it; -1 means the wheel has not
        // stopped yet. The listener is set after the start click, while the wheel is still
        // turning.
        final int[] stopped = {-1};
        wheel.setOnLuckyPanStopListener(new LuckyLotteryView.LuckyPanStopListener() {
            @Override
            public void onLuckyPanStopListener(int itemIndex) {
                stopped[0] = itemIndex;
            }
        });
        for (int i = 0; i < 60 && stopped[0] < 0; i++) {
            app.play("sleep 0.5");
        }
        assertEquals(3, stopped[0]);
        // a prize the wheel doesn't name: the user is asked to retry and nothing turns
        prizes.get(3).getAsJsonObject().addProperty("name", "10积分（新）");
        app.play("click btn_luckyLotteryStart");
        assertEquals("初始化错误，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(wheel.isStart());
    }

    @Test
    public void pagingEndsWithoutRepeatsAndStartsAgainForANewClass() throws Exception {
        login("13800138000");
        // Three loadmores request index 10, 20 and 30. Each page past the end is still requested
        // exactly once.
        app.play("press btn_shopping\nloadmore rfl\nloadmore rfl\nloadmore rfl");
        // past the last page the hot list stays as it is, and loading more still works
        assertEquals(1, count("GetHotGoods {index=20, number=10}"));
        assertEquals(1, count("GetHotGoods {index=30, number=10}"));
        String screen = app.screen();
        // The first item appears once on screen, so the empty pages appended no repeats.
        assertEquals(screen, screen.indexOf("镀晶洗车蜡"), screen.lastIndexOf("镀晶洗车蜡"));
        app.play("type et_search 轮毂\nime et_search");
        shows("暂无数据");
        // back leaves the search. The community's class tab 1 has a single page, so its loadmore
        // gets the no-more-data toast.
        app.play("back\nclick btn_shopping\ntab tab_in 1\nloadmore rfl");
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        shows("小区停车新规");
        // another class starts from its own first page
        app.play("tab tab_in 0\nloadmore rfl");
        // Class 1 asks for index 10 and never index 20. Its paging started from its own first page
        // and did not carry on from the other class.
        assertEquals(1, count("classid=1, index=10, number=10"));
        assertEquals(0, count("classid=1, index=20"));
    }
}
