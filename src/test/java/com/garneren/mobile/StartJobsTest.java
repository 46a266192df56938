/*
 * Walks the start-up paths through app.play scripts: splash, guide, register, login, forgotten
 * password, gesture set and check, the main tabs and an expired session. Each one checks the
 * screen reached, the toasts, the shared preferences and the member rows in app.backend.store.
 * setUp builds a fresh app per test with its log in the inherited UTF-8 buffer. toLogin marks the
 * run as not the first, so the splash leads to LoginActivity after three seconds. The logins here
 * go through the two-argument login.
 */
package com.garneren.mobile;

import com.garneren.backend.Store;
import com.garneren.mobile.app.main.activity.MainActivity;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The jobs of the start, played on the real screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StartJobsTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        newApp(new PrintStream(log, true, "UTF-8"));
    }

    /**
     * Finds the member row by account, not by id, and returns one field as a string.
     */
    private String member(String account, String field) {
        return Store.str(app.backend.store.find("members", "account", account), field);
    }

    /** Past Splash (not the first run) to Login. */
    private void toLogin() throws Exception {
        // isFirst is saved before launch, so the splash skips the guide and opens LoginActivity
        // once its three seconds pass.
        SharedPreferencesUtil.saveData(ctx, "isFirst", false);
        app.launch();
        app.play("wait 3");
        at("LoginActivity");
    }

    @Test
    public void splashThenGuideOnFirstRunThenMainWhenLoggedIn() throws Exception {
        // No isFirst is saved, so this is a first run: the splash leads to the guide, which stores
        // isFirst as false.
        app.launch();
        at("SplashActivity");
        app.play("wait 3");
        at("GuideActivity");
        assertEquals(false, SharedPreferencesUtil.getData(ctx, "isFirst", true));
        // a member cached: the next start goes to Main
        CacheConfig.getInst().saveAccount("13800138001");
        CacheConfig.getInst().saveMemberId("2");
        CacheConfig.getInst().saveToken(app.backend.store.newToken(app.backend.store.find("members", "id", "2")));
        app.restart();
        app.play("wait 3");
        at("MainActivity");
    }

    @Test
    public void guidePagesCountdownThenLogin() throws Exception {
        app.launch();
        app.play("wait 3\npage vp 2");
        at("GuideActivity");
        // Page 2 of 3 is the last page, where btn_open shows. Ten seconds without a tap end on
        // LoginActivity.
        shows("pager vp: page 2 of 3");
        shows("btn_open");
        app.play("wait 10");
        at("LoginActivity");
    }

    @Test
    public void registerChecksCodeThenGestureSet() throws Exception {
        toLogin();
        app.play("click \"注册\"\nclick btn_code");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Asking for a code with no phone number toasts. Next without agreeing to the terms is
        // refused first, and only after agreeing is the code 000000 checked and rejected.
        app.play("type et_account 13912345678\nclick btn_code\ntype et_code 000000\ntype et_pwd abc123\nclick btn_next");
        assertEquals("需要先同意免责条款~", ShadowToast.getTextOfLatestToast());
        app.play("click btn_agree\nclick btn_next");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        app.play("type et_code {code}\nclick btn_next");
        at("GestureSetActivity");
        // The new member row keeps the password exactly as typed, and registration goes on to
        // gesture set.
        assertEquals("abc123", member("13912345678", "password"));
        // Registering a number that already exists gives the already-registered toast.
        app.play("back\ntype et_account 13800138000\nclick btn_code\ntype et_code {code}\nclick btn_next");
        assertEquals("手机已被注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginCodesRememberMeAndGestureOrMain() throws Exception {
        toLogin();
        // Each failing login (ten digits, an unknown number, a wrong password) stays on the login
        // screen with its own toast. The account without a gesture goes to GestureSetActivity.
        login("1380013800", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        login("13900000000", "123456");
        assertEquals("用户名错误", ShadowToast.getTextOfLatestToast());
        login("13800138000", "bad");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login("13800138001", "123456");
        at("GestureSetActivity");
        app.play("back");
        login("13800138000", "123456");
        at("MainActivity");
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // A successful login keeps the account under "user" in the user_info preferences.
        assertEquals("13800138000", ctx.getSharedPreferences("user_info", 0).getString("user", null));
    }

    @Test
    public void forgetPasswordThenOnlyTheNewOneWorks() throws Exception {
        toLogin();
        app.play("click btn_forgetpwd\ntype et_account 13800138000\nclick btn_code\ntype et_code {code}\n"
                + "type et_pwd new456\ntype et_pwd2 new456\nclick btn_next");
        assertEquals("密码已找回", ShadowToast.getTextOfLatestToast());
        at("LoginActivity");
        // The old password is refused after the reset and only the new one logs in.
        login("13800138000", "123456");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login("13800138000", "new456");
        at("MainActivity");
    }

    @Test
    public void gestureSetCheckAndForget() throws Exception {
        toLogin();
        login("13800138001", "123456");
        // Three dots are too few. 1,2,3,6 is the first pattern and 1,2,3,5 does not match it, so
        // the mismatch message shows. Drawing 1,2,3,6 again confirms.
        app.play("draw pattern_lock_view 1,2,3\ndraw pattern_lock_view 1,2,3,6\ndraw pattern_lock_view 1,2,3,5");
        shows("手势密码不一致");
        app.play("draw pattern_lock_view 1,2,3,6");
        at("MainActivity");
        // The dots are stored as zero-based indices: 1,2,3,6 becomes 0,1,2,5, giving "0125".
        assertEquals("0125", member("13800138001", "gesture"));
        // back from the background: the check view over Main
        app.leaveAndReturn();
        shows("pattern_lock_view");
        app.play("draw pattern_lock_view 1,2,3,6");
        assertTrue(!app.screen().contains("pattern_lock_view"));
        // a new start: GestureCheckActivity asks the backend
        app.restart();
        app.play("wait 3");
        at("GestureCheckActivity");
        app.play("draw pattern_lock_view 1,4,7,8");
        // A wrong pattern leaves two more tries.
        shows("你还有2次机会");
        // forget gesture: a code, then a new pattern
        app.play("click btn_forgetgesture\ntype et_account 13800138001\nclick btn_code\ntype et_code {code}\nclick btn_next\n"
                + "draw pattern_lock_view 7,8,9,6\ndraw pattern_lock_view 7,8,9,6");
        at("GestureCheckActivity");
        // The new pattern 7,8,9,6 is stored as 6785, and the check then accepts it.
        assertEquals("6785", member("13800138001", "gesture"));
        app.play("draw pattern_lock_view 7,8,9,6");
        at("MainActivity");
    }

    @Test
    public void noGestureOffersToSetOne() throws Exception {
        toLogin();
        login("13800138000", "123456");
        app.leaveAndReturn();
        shows("立即设置手势密码");
        app.play("click btn_enter");
        at("GestureSetActivity");
    }

    @Test
    public void mainTabsShowFirstRepliesAndBackTwiceExits() throws Exception {
        toLogin();
        login("13800138000", "123456");
        shows("冬季洗车注意事项");
        app.play("click btn_housekeeper");
        shows("如何保养车漆");
        app.play("click btn_shopping");
        shows("用车知识");
        app.play("click btn_my");
        shows("王小明");
        app.play("click btn_scanner");
        at("CheckOrderActivity");
        // Goes back at most three times, stopping once Main is on top or nothing is left. The two
        // backs that follow exit the app.
        for (int i = 0; i < 3 && app.top() != null && !(app.top() instanceof MainActivity); i++) {
            app.play("back");
        }
        at("MainActivity");
        app.play("back\nback");
        assertTrue(app.exited());
    }

    @Test
    public void sessionExpiryBackToLogin() throws Exception {
        SharedPreferencesUtil.saveData(ctx, "isFirst", false);
        CacheConfig.getInst().saveAccount("13800138000");
        CacheConfig.getInst().saveMemberId("1");
        // The backend does not know the token "expired", so the launch ends on LoginActivity and
        // not on Main.
        CacheConfig.getInst().saveToken("expired");
        app.launch();
        app.play("wait 3");
        at("LoginActivity");
    }
}
