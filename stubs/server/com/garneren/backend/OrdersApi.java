package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the server's order calls: wash and beauty prices, creating, listing, cancelling,
 * deleting and rating orders, paying an order or its surcharge (prepay info only: nothing is paid
 * here), one-tap pay at a nearby shop and its history, beauty goods, the insurance / maintenance /
 * beauty declaration, the wash introduction and the key cabinet (Open, QROpen). Also the member's
 * cars and red packets lists as the order screens use them. One method per InterfaceID.
 * An order moves through status 0 (created) .. 11 (done); iscancel 1 marks a cancelled one; its
 * orderlog holds the steps, newest first. Codes: 902 no data, 921 not payable now, 922 not
 * cancellable / not rateable now, 923 no such car or goods, 924 bad declaration, 928 no such
 * cabinet, 929 cabinet and order do not match, 930 red packet not usable, 937 key still in the
 * cabinet, 940 the car has an unfinished order.
 */
class OrdersApi {
    /** Status titles of the timeline, as the app names them (6 and 7 read as beauty for beauty orders). */
    static final String[] TITLES = {"生成订单", "用户已放钥匙", "派单中...", "管家已接单正在取车中", "管家已取钥匙",
            "管家已取车", "洗车中", "洗车完成", "管家已还车", "管家已还钥匙", "用户已取钥匙", "订单完成"};

    private final Store store;

    OrdersApi(Store store) {
        this.store = store;
    }

    // ---- prices ----------------------------------------------------------------------------

    /** Wash prices (p_money 普洗, j_money 精洗) of a car type. */
    Object GetPrice(Backend.Call c) {
        JsonObject p = store.get("prices", "cartype", c.get("cartype"), "该车型暂无价格");
        JsonObject out = new JsonObject();
        out.addProperty("p_money", str(p, "p_money"));
        out.addProperty("j_money", str(p, "j_money"));
        return out;
    }

    Object GetUrgent(Backend.Call c) {
        return new JsonPrimitive(str(store.root, "urgentMoney"));
    }

    Object GetBeautyUrgent(Backend.Call c) {
        return new JsonPrimitive(str(store.root, "beautyUrgentMoney"));
    }

    // ---- orders ----------------------------------------------------------------------------

    /** A wash (ordertype 1, type 1 普洗 / 2 精洗) or beauty (ordertype 2, beautygoodsid) order for a car of the member. */
    Object AddOrder(Backend.Call c) {
        JsonObject m = c.member();
        JsonObject car = store.find("cars", "id", c.get("carid"));
        if (car == null || !str(car, "member_id").equals(str(m, "id"))) {
            throw new Backend.Fail(923, "请选择车辆");
        }
        if (c.get("caraddress").isEmpty()) {
            throw new Backend.Fail(923, "请填写停放位置");
        }
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "carid").equals(str(car, "id")) && unfinished(o)) {
                throw new Backend.Fail(940, "该车辆还有未完成订单");
            }
        }
        boolean beauty = "2".equals(c.get("ordertype"));
        boolean urgent = "1".equals(c.get("urgent"));
        JsonObject o = new JsonObject();
        o.addProperty("member_id", str(m, "id"));
        o.addProperty("ordersn", "YXC" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format("%03d", store.table("orders").size() + 1));
        o.addProperty("cd", now());
        String carwash;
        if (beauty) {
            JsonObject goods = store.find("beautyGoods", "id", c.get("beautygoodsid"));
            if (goods == null) {
                throw new Backend.Fail(923, "请选择美容项目");
            }
            carwash = str(goods, "money");
            o.addProperty("beautygoods_id", str(goods, "id"));
            o.addProperty("beautygoods_name", str(goods, "name"));
        } else {
            JsonObject p = store.get("prices", "cartype", str(car, "type"), "该车型暂无价格");
            String type = "2".equals(c.get("type")) ? "2" : "1";
            carwash = str(p, type.equals("1") ? "p_money" : "j_money");
            o.addProperty("type", type);
        }
        String urgentMoney = urgent ? str(store.root, beauty ? "beautyUrgentMoney" : "urgentMoney") : "0.00";
        o.addProperty("ordertype", beauty ? 2 : 1);
        o.addProperty("carwash", money(carwash));
        o.addProperty("urgent", urgent ? "1" : "0");
        o.addProperty("urgentmoney", money(urgentMoney));
        o.addProperty("money", add(carwash, urgentMoney));
        o.addProperty("surcharge", "0");
        o.addProperty("status", 0);
        o.addProperty("iscancel", 0);
        o.addProperty("paystatus", 0);
        o.addProperty("paystatus2", 0);
        o.addProperty("commentscore", 0);
        o.addProperty("carid", str(car, "id"));
        for (String f : new String[]{"carnumber", "building", "unit", "floor", "parking"}) {
            o.addProperty(f, str(car, f));
        }
        o.addProperty("caraddress", c.get("caraddress"));
        o.addProperty("systemInfo", c.get("systemInfo"));
        o.add("orderlog", new JsonArray());
        log(o, 0, "订单已生成，请将钥匙放入钥匙柜");
        store.insert("orders", o);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(o, "id"));
        return out;
    }

    /** The member's orders of a type (0 all, 1 wash, 2 beauty), newest first, a page at a time. */
    Object GetOrder(Backend.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : newestFirst(mine("orders", c))) {
            if (c.get("type").equals("0") || c.get("type").isEmpty() || c.get("type").equals(str(o, "ordertype"))) {
                rows.add(o);
            }
        }
        return HomeApi.page(rows, c);
    }

    /** One order with its keeper's store (none until a keeper takes it), its timeline and the waiting count. */
    Object GetOrderInfo(Backend.Call c) {
        JsonObject o = order(c).deepCopy();
        JsonObject s = store.find("stores", "id", str(o, "store_id"));
        if (s != null) {
            JsonArray stores = new JsonArray();
            stores.add(s);
            o.add("store", stores);
        }
        o.addProperty("caraddress2", str(o, "caraddress"));
        int wait = 0;
        for (JsonElement e : store.table("orders")) {
            JsonObject other = e.getAsJsonObject();
            if (unfinished(other) && num(other, "status") < 3 && str(other, "cd").compareTo(str(o, "cd")) < 0) {
                wait++;
            }
        }
        o.addProperty("waitCount", String.valueOf(wait));
        JsonObject p = store.find("redpackets", "id", str(o, "redpackets_id"));
        if (p != null) {
            o.addProperty("redpackets_name", str(p, "name"));
            o.addProperty("redpackets_money", str(p, "money"));
        }
        return o;
    }

    /** Until a keeper has the car (status 4 and below). A key already in the cabinet stays there to take back. */
    Object CancelOrder(Backend.Call c) {
        JsonObject o = order(c);
        if (num(o, "iscancel") == 1 || num(o, "status") > 4) {
            throw new Backend.Fail(922, "当前状态不能取消");
        }
        o.addProperty("iscancel", 1);
        if (str(o, "cabinet_id").isEmpty()) {
            o.addProperty("status", 11);
            log(o, 11, "订单已取消");
        } else {
            log(o, 11, "订单已取消，请扫码取回钥匙");
        }
        return null;
    }

    /** A cancelled order whose key is not in the cabinet any more. */
    Object OrderDelete(Backend.Call c) {
        JsonObject o = order(c);
        if (num(o, "iscancel") != 1) {
            throw new Backend.Fail(922, "订单未取消");
        }
        if (num(o, "status") != 11 && !str(o, "cabinet_id").isEmpty()) {
            throw new Backend.Fail(937, "你还没有取走钥匙");
        }
        store.table("orders").remove(o);
        return null;
    }

    /** Once, when the keys are back (status 9 on), not for a cancelled order. The score comes as "70.0". */
    Object CommentOrder(Backend.Call c) {
        JsonObject o = order(c);
        if (num(o, "iscancel") == 1 || num(o, "status") < 9 || num(o, "commentscore") != 0) {
            throw new Backend.Fail(922, "当前状态不能评价");
        }
        int score;
        try {
            score = (int) Math.round(Double.parseDouble(c.get("commentscore").isEmpty() ? "0" : c.get("commentscore")));
        } catch (NumberFormatException e) {
            throw new Backend.Fail(922, "评分有误");
        }
        if (score < 0 || score > 100 || (score == 0 && c.get("commentcontent").isEmpty())) {
            throw new Backend.Fail(922, "请填写评论信息");
        }
        o.addProperty("commentscore", score);
        o.addProperty("commentcontent", c.get("commentcontent"));
        return null;
    }

    /**
     * Prepay info for the order (moneytype 1: its money less the red packet) or its surcharge
     * (moneytype 2). type 1 WeChat answers the prepay fields, type 0 Alipay an order string (sdk).
     * The payment is recorded unpaid: only the pay service would mark it paid.
     */
    Object Pay(Backend.Call c) {
        JsonObject o = order(c);
        boolean surcharge = "2".equals(c.get("moneytype"));
        String amount;
        JsonObject packet = null;
        if (surcharge) {
            if (num(o, "iscancel") == 1 || num(o, "status") < 9
                    || new BigDecimal(money(str(o, "surcharge"))).signum() <= 0 || num(o, "paystatus2") != 0) {
                throw new Backend.Fail(921, "当前状态不能支付");
            }
            amount = money(str(o, "surcharge"));
        } else {
            if (num(o, "iscancel") == 1 || num(o, "status") != 9 || num(o, "paystatus") != 0) {
                throw new Backend.Fail(921, "当前状态不能支付");
            }
            if (!c.get("redpackets_id").isEmpty()) {
                packet = store.find("redpackets", "id", c.get("redpackets_id"));
                if (!usable(packet, c.member(), o)) {
                    throw new Backend.Fail(930, "红包已失效");
                }
            }
            amount = payable(str(o, "money"), packet == null ? "0" : str(packet, "money"));
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("orderid", str(o, "id"));
        pay.addProperty("moneytype", surcharge ? "2" : "1");
        pay.addProperty("type", c.get("type"));
        pay.addProperty("money", amount);
        pay.addProperty("redpackets_id", packet == null ? "" : str(packet, "id"));
        pay.addProperty("paystatus", 0);
        return prepay(store.insert("payments", pay), c.get("type"), "洗车订单" + str(o, "ordersn"));
    }

    // ---- one-tap pay -------------------------------------------------------------------------

    /** Shops within 5 km of the point, nearest first, as {id, name}. */
    Object GetRecentBusiness(Backend.Call c) {
        final double lon, lat;
        try {
            lon = Double.parseDouble(c.get("longitude"));
            lat = Double.parseDouble(c.get("latitude"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail(902, "定位有误");
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : store.table("businesses")) {
            if (km(e.getAsJsonObject(), lon, lat) <= 5) {
                near.add(e.getAsJsonObject());
            }
        }
        Collections.sort(near, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(km(a, lon, lat), km(b, lon, lat));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject b : near) {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(b, "id"));
            v.addProperty("name", str(b, "name"));
            out.add(v);
        }
        if (out.size() == 0) {
            throw new Backend.Fail(902, "附近暂无店铺");
        }
        return out;
    }

    /** A one-tap bill at a shop: recorded unpaid, answered with prepay info. */
    Object EasyPay(Backend.Call c) {
        JsonObject m = store.find("members", "id", c.get("member_id"));
        if (m == null || m != c.member()) {
            throw new Backend.Fail(906, "登录失效");
        }
        JsonObject shop = store.find("businesses", "id", c.get("business_id"));
        String amount;
        try {
            amount = money(c.get("money"));
        } catch (NumberFormatException e) {
            amount = "0";
        }
        if (shop == null || new BigDecimal(amount).signum() <= 0) {
            throw new Backend.Fail(921, "当前状态不能支付");
        }
        JsonObject e = new JsonObject();
        e.addProperty("member_id", str(m, "id"));
        e.addProperty("business_id", str(shop, "id"));
        e.addProperty("ordersn", "YJ" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        e.addProperty("cd", now());
        e.addProperty("money", amount);
        e.addProperty("type", c.get("type"));
        e.addProperty("paystatus", 0);
        return prepay(store.insert("easyOrders", e), c.get("type"), str(shop, "name") + "买单");
    }

    /** The member's paid one-tap bills, newest first. */
    Object GetEasyOrder(Backend.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject e : newestFirst(mine("easyOrders", c))) {
            if (num(e, "paystatus") == 1) {
                JsonObject r = new JsonObject();
                r.addProperty("ordersn", str(e, "ordersn"));
                r.addProperty("cd", str(e, "cd"));
                r.addProperty("money", str(e, "money"));
                rows.add(r);
            }
        }
        return HomeApi.page(rows, c);
    }

    // ---- beauty goods, declarations, pages ---------------------------------------------------

    Object GetBeautyGoodsList(Backend.Call c) {
        return HomeApi.page(store.table("beautyGoods"), c);
    }

    /** The items one can declare for a type (1 insurance, 2 maintenance, 3 beauty). */
    Object GetBeauty(Backend.Call c) {
        JsonObject items = store.root.getAsJsonObject("declareItems");
        if (items == null || !items.has(c.get("type"))) {
            throw new Backend.Fail(902, "暂无申报项目");
        }
        return items.getAsJsonArray(c.get("type"));
    }

    /** A declaration: items of its type joined by "|", a plate and a phone; the keeper calls back. */
    Object BeautyOrderAdd(Backend.Call c) {
        JsonObject m = c.member();
        JsonObject items = store.root.getAsJsonObject("declareItems");
        if (items == null || !items.has(c.get("type")) || c.get("project").isEmpty()) {
            throw new Backend.Fail(924, "必须选择申报项目");
        }
        for (String p : c.get("project").split("\\|")) {
            if (!items.getAsJsonArray(c.get("type")).contains(new JsonPrimitive(p))) {
                throw new Backend.Fail(924, "没有申报项目" + p);
            }
        }
        if (c.get("carnumber").length() != 7) {
            throw new Backend.Fail(924, "请填写正确车牌号");
        }
        if (!c.get("mobile").matches("1\\d{10}")) {
            throw new Backend.Fail(924, "请填写正确手机号");
        }
        JsonObject d = new JsonObject();
        d.addProperty("member_id", str(m, "id"));
        for (String f : new String[]{"type", "project", "content", "carnumber", "mobile"}) {
            d.addProperty(f, c.get(f));
        }
        d.addProperty("cd", now());
        store.insert("declarations", d);
        return null;
    }

    /** A page of text by type (1: the wash introduction). */
    Object GetSinglePage(Backend.Call c) {
        return store.get("singlePages", "type", c.get("type"), "暂无内容");
    }

    // ---- key cabinet -----------------------------------------------------------------------

    /** The member puts the order's key into a free box of the scanned cabinet (action 1). */
    Object Open(Backend.Call c) {
        JsonObject o = order(c);
        JsonObject cab = cabinet(c);
        if (!"1".equals(c.get("action")) || num(o, "iscancel") == 1 || num(o, "status") != 0) {
            throw new Backend.Fail(922, "当前订单不能存放钥匙");
        }
        String box = null;
        for (int i = 1; i <= num(cab, "boxes") && box == null; i++) {
            box = String.valueOf(i);
            for (JsonElement e : store.table("orders")) {
                JsonObject other = e.getAsJsonObject();
                if (str(other, "cabinet_id").equals(str(cab, "id")) && str(other, "cabinetbox_id").equals(box)
                        && num(other, "status") < 10) {
                    box = null;
                    break;
                }
            }
        }
        if (box == null) {
            throw new Backend.Fail(928, "钥匙柜已满");
        }
        o.addProperty("cabinet_id", str(cab, "id"));
        o.addProperty("cabinetbox_id", box);
        o.addProperty("status", 1);
        log(o, 1, "钥匙已放入" + str(cab, "name") + box + "号格");
        return null;
    }

    /**
     * Opens the order's box with the cabinet's code: the member takes the key back (action 2),
     * once the keeper has returned it and the order is paid, or after a cancel. The scanned cabinet
     * must be the order's one (929).
     */
    Object QROpen(Backend.Call c) {
        JsonObject o = order(c);
        JsonObject cab = cabinet(c);
        if (!str(cab, "id").equals(str(o, "cabinet_id")) || !c.get("cabinet_id").equals(str(o, "cabinet_id"))
                || !c.get("cabinetbox_id").equals(str(o, "cabinetbox_id"))) {
            throw new Backend.Fail(929, "绑定门板与开启门板不匹配");
        }
        int status = num(o, "status");
        if (num(o, "iscancel") == 1 && status > 0 && status < 11) {
            o.addProperty("status", 11);
            log(o, 11, "钥匙已取回，订单已取消");
        } else if (num(o, "iscancel") == 0 && status == 9 && num(o, "paystatus") == 1) {
            log(o, 10, "钥匙已取走");
            o.addProperty("status", 11);
            log(o, 11, "感谢您的使用");
        } else {
            throw new Backend.Fail(922, "当前订单不能取钥匙");
        }
        return null;
    }

    // ---- cars and red packets as the order screens use them ----------------------------------

    /** The member's cars. */
    Object GetCarList(Backend.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject car : mine("cars", c)) {
            rows.add(car);
        }
        // [] when there is none: CarListActivity shows its empty state on an empty list only
        return rows;
    }

    /** The member's red packets not used yet (type 0 fits any order, else the order type it fits). */
    Object GetRedpacketsList(Backend.Call c) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : mine("redpackets", c)) {
            if (!"1".equals(str(p, "used"))) {
                rows.add(p);
            }
        }
        return HomeApi.page(rows, c);
    }

    // ---- rules -------------------------------------------------------------------------------

    /** Money as "0.00". */
    static String money(String s) {
        return new BigDecimal(s.trim().isEmpty() ? "0" : s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String add(String a, String b) {
        return new BigDecimal(money(a)).add(new BigDecimal(money(b))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** What is left to pay after a red packet: never below 0.01. */
    static String payable(String money, String packet) {
        BigDecimal left = new BigDecimal(money(money)).subtract(new BigDecimal(money(packet)));
        return left.compareTo(new BigDecimal("0.01")) < 0 ? "0.01" : left.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A red packet fits: the member's, unused, not past its end day, and of the order's type (0 fits all). */
    boolean usable(JsonObject p, JsonObject member, JsonObject order) {
        return p != null && str(p, "member_id").equals(str(member, "id")) && !"1".equals(str(p, "used"))
                && str(p, "end").compareTo(now().substring(0, 10)) >= 0
                && (num(p, "type") <= 0 || num(p, "type") == num(order, "ordertype"));
    }

    /** A number field of a row, 0 when absent. */
    static int num(JsonObject row, String field) {
        return str(row, field).isEmpty() ? 0 : (int) Double.parseDouble(str(row, field));
    }

    private static boolean unfinished(JsonObject o) {
        return num(o, "iscancel") == 0 && num(o, "status") < 11;
    }

    /** The member's order named by orderid; 902 when there is none. */
    private JsonObject order(Backend.Call c) {
        JsonObject o = store.find("orders", "id", c.get("orderid"));
        if (o == null || !str(o, "member_id").equals(str(c.member(), "id"))) {
            throw new Backend.Fail(902, "订单不存在");
        }
        return o;
    }

    /** The scanned cabinet (cabinet_sn) of the village. */
    private JsonObject cabinet(Backend.Call c) {
        JsonObject cab = store.find("cabinets", "cabinet_sn", c.get("cabinet_sn"));
        if (cab == null || !str(cab, "village_id").equals(c.get("village_id"))) {
            throw new Backend.Fail(928, "未找到该钥匙柜");
        }
        return cab;
    }

    private List<JsonObject> mine(String table, Backend.Call c) {
        String id = str(c.member(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) {
            if (id.equals(str(e.getAsJsonObject(), "member_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byDate = str(b, "cd").compareTo(str(a, "cd"));
                return byDate != 0 ? byDate : Integer.parseInt(str(b, "id")) - Integer.parseInt(str(a, "id"));
            }
        });
        return rows;
    }

    /** Adds a step on top of the order's timeline. */
    private static void log(JsonObject o, int status, String content) {
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        String title = TITLES[status];
        if (status == 11 && num(o, "iscancel") == 1) {
            title = "订单已取消";
        } else if ((status == 6 || status == 7) && num(o, "ordertype") == 2) {
            title = status == 6 ? "美容中" : "美容完成";
        }
        step.addProperty("title", title);
        step.addProperty("content", content);
        step.addProperty("cd", now());
        step.addProperty("image", "");
        step.add("log", new JsonArray());
        JsonArray steps = new JsonArray();
        steps.add(step);
        steps.addAll(o.getAsJsonArray("orderlog"));
        o.add("orderlog", steps);
    }

    /** The prepay answer of a payment row: WeChat (type 1) fields or an Alipay (type 0) order string. */
    private static JsonObject prepay(JsonObject pay, String type, String subject) {
        JsonObject out = new JsonObject();
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if ("1".equals(type)) {
            out.addProperty("appid", "wx0000000000000000");
            out.addProperty("partnerid", "1900000109");
            out.addProperty("prepayid", "wx" + str(pay, "id") + nonce.substring(0, 12));
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("noncestr", nonce);
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("sign", nonce.substring(0, 16).toUpperCase(Locale.ROOT));
        } else {
            out.addProperty("sdk", "app_id=2016000000000000&biz_content={\"out_trade_no\":\"" + str(pay, "id")
                    + "\",\"total_amount\":\"" + str(pay, "money") + "\",\"subject\":\"" + subject + "\"}&sign=" + nonce);
        }
        pay.addProperty("prepay", out.toString());
        return out;
    }

    private static double km(JsonObject b, double lon, double lat) {
        double dLat = Math.toRadians(b.get("latitude").getAsDouble() - lat);
        double dLon = Math.toRadians(b.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
