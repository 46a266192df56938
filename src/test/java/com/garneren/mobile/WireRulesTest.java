/*
 * Checks, under Robolectric, the app's AES-encrypted wire format and how RxSubscriber dispatches
 * reply codes. One test sends a login request to an in-process Backend and reads the encrypted
 * reply back. The other test builds encrypted JSON replies and passes them straight to a
 * subscriber. Both go through feed, which records each subscriber callback as a string, so one
 * assertEquals can check a whole dispatch.
 */
package com.garneren.mobile;

import android.content.Intent;

import com.garneren.backend.Backend;
import com.garneren.mobile.app.login.activity.LoginActivity;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.http.RxSubscriber;
import com.selredex.lcommon.utils.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wire's rules: AES fields and replies, and how RxSubscriber routes reply codes. */
@RunWith(RobolectricTestRunner.class)
public class WireRulesTest {

    @Test
    public void aesFieldsAndRepliesRoundTripThroughTheBackend() throws Exception {
        // The Api host property points the client at this backend. Both are undone in finally, so
        // a failed assertion leaves neither a running server nor a changed property behind for
        // later tests.
        Backend backend = Backend.start();
        System.setProperty(Api.HOST_PROPERTY, backend.url());
        try {
            // HttpPostParms's AES form out, the AES reply read back by RxSubscriber
            assertEquals("[next 1]", feed(Api.getDefault().getApi(null, HttpParms.login("13800138000", "123456", "p"))
                    .toBlocking().first()));
        } finally {
            System.clearProperty(Api.HOST_PROPERTY);
            backend.stop();
        }
    }

    @Test
    public void subscriberRoutesEachCode() throws Exception {
        // Code 100 with an object in data is parsed into LoginBean and reaches _onNext, giving
        // "next 7". The same code with an empty string in data goes to _onNextNoData instead.
        assertEquals("[next 7]", feed("{\"code\":\"100\",\"msg\":\"\",\"data\":{\"id\":\"7\"}}"));
        assertEquals("[nodata]", feed("{\"code\":\"100\",\"msg\":\"\",\"data\":\"\"}"));
        assertEquals("[code 902]", feed("{\"code\":\"902\",\"msg\":\"暂无数据\",\"data\":\"\"}"));
        // Code 902 reaches _NoData without a toast, but 910 also toasts its msg. The count is
        // checked before 910, because ShadowToast keeps every toast shown during the test.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("[code 910]", feed("{\"code\":\"910\",\"msg\":\"验证码错误\",\"data\":\"\"}"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Code 906 makes no callback, so the result is "[]". Instead the subscriber starts
        // LoginActivity with FLAG_ACTIVITY_CLEAR_TASK, which is read back from Robolectric's
        // record of started activities.
        assertEquals("[]", feed("{\"code\":\"906\",\"msg\":\"登录失效\",\"data\":\"\"}"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static String feed(String json) throws Exception {
        // Encrypts the JSON with AesUtil as a reply body, so routing can be checked without a
        // server.
        return feed(ResponseBody.create(MediaType.parse("text/plain"), AesUtil.encrypt(json)));
    }

    private static String feed(ResponseBody reply) throws Exception {
        final List<String> calls = new ArrayList<>();
        // Each callback appends one entry, so the result shows which path ran and how often. The
        // list is read right after onNext returns.
        RxSubscriber<LoginBean> s = new RxSubscriber<LoginBean>(RuntimeEnvironment.getApplication(), false, LoginBean.class) {
            @Override
            protected void _onNext(LoginBean bean) {
                calls.add("next " + bean.getId());
            }

            @Override
            protected void _onError(String msg) {
                calls.add("error " + msg);
            }

            @Override
            protected void _onNextNoData() {
                calls.add("nodata");
            }

            @Override
            protected void _NoData(int code) {
                calls.add("code " + code);
            }
        };
        s.onNext(reply);
        return calls.toString();
    }
}
