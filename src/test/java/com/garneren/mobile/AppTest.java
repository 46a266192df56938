package com.garneren.mobile;

import android.content.Context;

import com.garneren.mobile.utils.SharedPreferencesUtil;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the jobs tests share: the app on its driver and the stand-in backend, the log, the checks. */
public abstract class AppTest {
    final ByteArrayOutputStream log = new ByteArrayOutputStream();
    Context ctx;
    AppDriver app;

    /** A new driver (and backend), its lines to out; then the context (a lazy application starts here). */
    void newApp(PrintStream out) throws Exception {
        app = new AppDriver(out);
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        app.close();
        System.out.print(log.toString("UTF-8"));
    }

    /** From the start, past Splash (not the first run), logging in as the account (password 123456). */
    void login(String account) throws Exception {
        SharedPreferencesUtil.saveData(ctx, "isFirst", false);
        app.launch();
        app.play("wait 3");
        login(account, "123456");
    }

    /** On Login: the account and password typed, then the login button. */
    void login(String account, String pwd) throws Exception {
        app.play("type et_account " + account + "\ntype et_pwd " + pwd + "\nclick btn_login");
    }

    void at(String activity) {
        assertEquals(activity, app.top() == null ? null : app.top().getClass().getSimpleName());
    }

    void shows(String text) {
        String screen = app.screen();
        assertTrue("screen lacks " + text + ":\n" + screen, screen.contains(text));
    }

    void lacks(String text) {
        String screen = app.screen();
        assertFalse("screen shows " + text + ":\n" + screen, screen.contains(text));
    }

    void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
