package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the server's start and account calls: app pages (splash, guide), verification
 * codes, register, login, profile, password and gesture password. One method per InterfaceID.
 * Codes: 902 no data, 903 unknown account, 904 wrong password, 908 phone registered, 910 wrong
 * code.
 */
class StartApi {
    private final Store store;

    StartApi(Store store) {
        this.store = store;
    }

    /** Splash (type 1) and guide (type 2) pages. */
    Object AppPager(Backend.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("appPages")) {
            if (c.get("type").equals(str(e.getAsJsonObject(), "type"))) {
                out.add(e);
            }
        }
        if (out.size() == 0) {
            throw new Backend.Fail(902, "暂无数据");
        }
        return out;
    }

    Object VerifyCode(Backend.Call c) {
        checkPhone(c.get("account"));
        store.sendCode(c.get("account"));
        return null;
    }

    Object Register(Backend.Call c) {
        String account = c.get("account");
        checkPhone(account);
        if (store.find("members", "account", account) != null) {
            throw new Backend.Fail(908, "手机号已被注册");
        }
        if (c.get("password").isEmpty()) {
            throw new Backend.Fail(904, "请输入密码");
        }
        if (!store.useCode(account, c.get("verifycode"))) {
            throw new Backend.Fail(910, "验证码错误");
        }
        JsonObject m = new JsonObject();
        m.addProperty("account", account);
        m.addProperty("password", c.get("password"));
        m.addProperty("pushtoken", c.get("pushtoken"));
        m.addProperty("name", account);
        m.addProperty("integral", "0");
        store.insert("members", m);
        return loginBean(m);
    }

    Object Login(Backend.Call c) {
        JsonObject m = store.find("members", "account", c.get("account"));
        if (m == null) {
            throw new Backend.Fail(903, "用户名错误");
        }
        if (!str(m, "password").equals(c.get("password"))) {
            throw new Backend.Fail(904, "密码错误");
        }
        m.addProperty("pushtoken", c.get("pushtoken"));
        return loginBean(m);
    }

    Object FindPassword(Backend.Call c) {
        JsonObject m = store.find("members", "account", c.get("account"));
        if (m == null) {
            throw new Backend.Fail(903, "用户名错误");
        }
        if (!store.useCode(c.get("account"), c.get("verifycode"))) {
            throw new Backend.Fail(910, "验证码错误");
        }
        if (c.get("password").isEmpty()) {
            throw new Backend.Fail(904, "请输入密码");
        }
        m.addProperty("password", c.get("password"));
        return null;
    }

    Object GetMyProfile(Backend.Call c) {
        JsonObject m = c.member();
        JsonObject p = new JsonObject();
        for (String f : new String[]{"name", "headpic", "integral", "ban", "qrlink"}) {
            p.addProperty(f, str(m, f));
        }
        p.addProperty("mobile", str(m, "account"));
        p.addProperty("car", String.valueOf(rows("cars", "member_id", str(m, "id"))));
        p.addProperty("redpackets_count", String.valueOf(rows("redpackets", "member_id", str(m, "id"))));
        p.addProperty("phone400", str(store.root, "phone400"));
        return p;
    }

    Object AddGesturepass(Backend.Call c) {
        setGesture(c.member(), c.get("password"));
        return null;
    }

    /** Right pattern: 100 with no data; wrong: 904. */
    Object GetGesturepass(Backend.Call c) {
        if (!str(c.member(), "gesture").isEmpty() && str(c.member(), "gesture").equals(c.get("password"))) {
            return null;
        }
        throw new Backend.Fail(904, "手势密码错误");
    }

    Object EditGesturepass(Backend.Call c) {
        JsonObject m = store.find("members", "account", c.get("account"));
        if (m == null) {
            throw new Backend.Fail(903, "用户名错误");
        }
        if (!store.useCode(c.get("account"), c.get("verifycode"))) {
            throw new Backend.Fail(910, "验证码错误");
        }
        setGesture(m, c.get("password"));
        return null;
    }

    private void setGesture(JsonObject m, String pattern) {
        if (pattern.length() < 4) {
            throw new Backend.Fail(904, "手势密码至少4个点");
        }
        m.addProperty("gesture", pattern);
    }

    private JsonObject loginBean(JsonObject m) {
        JsonObject b = new JsonObject();
        b.addProperty("id", str(m, "id"));
        b.addProperty("account", str(m, "account"));
        b.addProperty("token", store.newToken(m));
        b.addProperty("isgesturepass", str(m, "gesture").isEmpty() ? "0" : "1");
        return b;
    }

    private int rows(String table, String field, String value) {
        int n = 0;
        for (JsonElement e : store.table(table)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                n++;
            }
        }
        return n;
    }

    private static void checkPhone(String account) {
        if (!account.matches("1\\d{10}")) {
            throw new Backend.Fail(903, "手机号格式错误");
        }
    }
}
