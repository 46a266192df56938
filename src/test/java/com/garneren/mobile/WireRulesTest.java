package com.garneren.mobile;

import android.content.Intent;

import com.garneren.backend.Backend;
import com.garneren.mobile.app.login.activity.LoginActivity;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.http.HttpPostParms;
import com.garneren.mobile.http.RxSubscriber;
import com.garneren.mobile.utils.CacheConfig;
import com.selredex.lcommon.baseBean.BaseRespose;
import com.selredex.lcommon.utils.AesUtil;
import com.selredex.lcommon.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wire's rules: AES fields and replies, and how RxSubscriber routes reply codes. */
@RunWith(RobolectricTestRunner.class)
public class WireRulesTest {

    @Test
    public void aesFieldsAndRepliesRoundTripThroughTheBackend() throws Exception {
        Map<String, String> form = new HttpPostParms().getPostBody("InterfaceID", "Login").params;
        String key = form.keySet().iterator().next();
        assertEquals("InterfaceID", AesUtil.decrypt(key));
        assertEquals("Login", AesUtil.decrypt(form.get(key)));

        Backend backend = Backend.start();
        System.setProperty(Api.HOST_PROPERTY, backend.url());
        try {
            String body = Api.getDefault().getApi(null, HttpParms.login("13800138000", "123456", "p"))
                    .toBlocking().first().string();
            BaseRespose r = JsonUtils.parseJsonToAes(body);
            assertEquals("100", r.getCode());
            assertTrue(r.getData().toString().contains("\"token\""));
            body = Api.getDefault().getApi(null, HttpParms.login("13800138000", "wrong", "p")).toBlocking().first().string();
            assertEquals("904", JsonUtils.parseJsonToAes(body).getCode());
            assertNull(JsonUtils.parseJsonToAes("not aes"));
        } finally {
            System.clearProperty(Api.HOST_PROPERTY);
            backend.stop();
        }
    }

    @Test
    public void subscriberRoutesEachCode() throws Exception {
        assertEquals("[next 7]", feed("{\"code\":\"100\",\"msg\":\"\",\"data\":{\"id\":\"7\"}}"));
        assertEquals("[nodata]", feed("{\"code\":\"100\",\"msg\":\"\",\"data\":\"\"}"));
        assertEquals("[code 902]", feed("{\"code\":\"902\",\"msg\":\"暂无数据\",\"data\":\"\"}"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("[code 910]", feed("{\"code\":\"910\",\"msg\":\"验证码错误\",\"data\":\"\"}"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        CacheConfig.inst = null;
        CacheConfig.getInst().saveToken("stale");
        assertEquals("[]", feed("{\"code\":\"906\",\"msg\":\"登录失效\",\"data\":\"\"}"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(android.text.TextUtils.isEmpty(CacheConfig.getInst().getToken()));
    }

    private static String feed(String json) throws Exception {
        final List<String> calls = new ArrayList<>();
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
        s.onNext(ResponseBody.create(MediaType.parse("text/plain"), AesUtil.encrypt(json)));
        return calls.toString();
    }
}
