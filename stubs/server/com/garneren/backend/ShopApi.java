package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the server's points shop: goods and their classes, keyword search, exchanging
 * goods for points (AddIOrder), the member's common address, and the lucky draw, which the
 * backend decides by the prizes' weights and charges points for, with the won prize's order and
 * its claim. One method per InterfaceID. Codes: 902 no data, 916 points too low.
 */
class ShopApi {
    private final Store store;
    /** Fixed seed: each run of the backend replays the same draws. */
    private final Random random = new Random(2);

    ShopApi(Store store) {
        this.store = store;
    }

    Object GetGoodsClass(Backend.Call c) {
        return HomeApi.page(store.table("goodsClasses"), c);
    }

    Object GetRecommendGoods(Backend.Call c) {
        return HomeApi.page(goods("recommend", "1"), c);
    }

    /** Hot goods, a page of them in {item}; an empty page past the last ends the paging. */
    Object GetHotGoods(Backend.Call c) {
        return items(goods("hot", "1"), c);
    }

    Object GetGoodsForClass(Backend.Call c) {
        return items(goods("class_id", c.get("classid")), c);
    }

    /** Goods whose name or description holds the keywords. */
    Object GoodsGetKeywords(Backend.Call c) {
        JsonArray out = new JsonArray();
        String words = c.get("keywords").trim();
        for (JsonElement e : store.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!words.isEmpty() && (str(g, "name").contains(words) || str(g, "description").contains(words))) {
                out.add(g);
            }
        }
        return HomeApi.page(out, c);
    }

    Object GetGoods(Backend.Call c) {
        return store.get("goods", "id", c.get("goodsid"), "商品不存在");
    }

    /** The member's default (common) address. */
    Object GetCommonAddress(Backend.Call c) {
        String member = str(c.member(), "id");
        for (JsonElement e : store.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (member.equals(str(a, "member_id")) && "1".equals(str(a, "iscommon"))) {
                return a;
            }
        }
        throw new Backend.Fail(902, "暂无常用地址");
    }

    /** Exchanges goods for points: 916 when the member's points don't cover the goods. */
    Object AddIOrder(Backend.Call c) {
        JsonObject m = c.member();
        JsonObject g = store.get("goods", "id", c.get("goods_id"), "商品不存在");
        if (c.get("name").isEmpty() || c.get("address").isEmpty()) {
            throw new Backend.Fail(901, "请选择收货地址");
        }
        int score = Integer.parseInt(str(g, "score"));
        charge(m, score, "2");
        JsonObject order = address(new JsonObject(), c);
        order.addProperty("member_id", str(m, "id"));
        order.addProperty("goods_id", str(g, "id"));
        order.addProperty("goodsname", str(g, "name"));
        order.addProperty("image", str(g, "image"));
        order.addProperty("score", str(g, "score"));
        order.addProperty("status", "0");
        order.addProperty("cd", now());
        store.insert("iorders", order);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(order, "id"));
        return out;
    }

    /** The wheel: the draw's cost, the member's points and the prizes. */
    Object RaffleShow(Backend.Call c) {
        JsonObject out = new JsonObject();
        out.addProperty("ConsumptionIntegral", str(store.root, "raffleCost"));
        out.addProperty("Integral", str(c.member(), "integral"));
        out.add("list", store.table("prizes"));
        return out;
    }

    /**
     * One draw: charges the cost (916 when the points don't cover it), picks a prize by weight,
     * adds a points prize to the member and opens an order for a goods prize (type "2").
     */
    Object Raffle(Backend.Call c) {
        JsonObject m = c.member();
        charge(m, Integer.parseInt(str(store.root, "raffleCost")), "3");
        int total = 0;
        for (JsonElement e : store.table("prizes")) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        JsonObject prize = null;
        int n = random.nextInt(Math.max(total, 1));
        for (JsonElement e : store.table("prizes")) {
            prize = e.getAsJsonObject();
            n -= prize.get("weight").getAsInt();
            if (n < 0) {
                break;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("name", str(prize, "name"));
        out.addProperty("ispraise", str(prize, "ispraise"));
        out.addProperty("type", str(prize, "type"));
        out.addProperty("praiseorderid", "");
        if ("1".equals(str(prize, "ispraise")) && "1".equals(str(prize, "type"))) {
            charge(m, -Integer.parseInt(str(prize, "score")), "1");
        } else if ("1".equals(str(prize, "ispraise")) && "2".equals(str(prize, "type"))) {
            JsonObject order = new JsonObject();
            order.addProperty("member_id", str(m, "id"));
            order.addProperty("prize_id", str(prize, "id"));
            order.addProperty("goods_name", str(prize, "name"));
            order.addProperty("goodsname", str(prize, "name"));
            order.addProperty("image", str(prize, "image"));
            order.addProperty("score", str(store.root, "raffleCost"));
            order.addProperty("status", "0");
            order.addProperty("name", "");
            order.addProperty("mobile", "");
            order.addProperty("address", "");
            order.addProperty("cd", now());
            store.insert("raffleOrders", order);
            out.addProperty("praiseorderid", str(order, "id"));
        }
        return out;
    }

    Object RaffleOrderdetails(Backend.Call c) {
        return store.get("raffleOrders", "id", c.get("id"), "订单不存在");
    }

    /** Claims a won prize: the address it goes to and the new status. */
    Object RaffleOrderupdate(Backend.Call c) {
        JsonObject o = store.get("raffleOrders", "id", c.get("id"), "订单不存在");
        if (c.get("name").isEmpty() || c.get("address").isEmpty()) {
            throw new Backend.Fail(901, "请选择收货地址");
        }
        address(o, c);
        o.addProperty("status", c.get("status"));
        return null;
    }

    /** Goods whose field equals the value. */
    private JsonArray goods(String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("goods")) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The index/number page of the rows as {item:[...]}; past the end the item list is empty. */
    private static JsonObject items(JsonArray rows, Backend.Call c) {
        JsonObject out = new JsonObject();
        int from = c.num("index", 0), n = c.num("number", rows.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < rows.size() && i < from + n; i++) {
            page.add(rows.get(i));
        }
        out.add("item", page);
        return out;
    }

    /** Takes the points from the member (gives them back when negative) and logs it by type. */
    private void charge(JsonObject m, int score, String type) {
        int left = Integer.parseInt(str(m, "integral").isEmpty() ? "0" : str(m, "integral")) - score;
        if (left < 0) {
            throw new Backend.Fail(916, "积分余额不足");
        }
        m.addProperty("integral", String.valueOf(left));
        JsonObject log = new JsonObject();
        log.addProperty("member_id", str(m, "id"));
        log.addProperty("type", type);
        log.addProperty("score", String.valueOf(Math.abs(score)));
        log.addProperty("cd", now());
        store.insert("integralLogs", log);
    }

    /** Copies the address fields the app sent, with the area names, onto the row. */
    private JsonObject address(JsonObject row, Backend.Call c) {
        for (String k : new String[]{"name", "mobile", "province_id", "city_id", "area_id", "address"}) {
            row.addProperty(k, c.get(k));
        }
        row.addProperty("province_name", areaName(c.get("province_id")));
        row.addProperty("city_name", areaName(c.get("city_id")));
        row.addProperty("area_name", areaName(c.get("area_id")));
        return row;
    }

    /** The name of an area by id, from the areas table or else from the member's addresses. */
    private String areaName(String id) {
        JsonObject a = store.find("areas", "id", id);
        if (a != null) {
            return str(a, "name");
        }
        for (String level : new String[]{"province", "city", "area"}) {
            JsonObject addr = store.find("addresses", level + "_id", id);
            if (addr != null) {
                return str(addr, level + "_name");
            }
        }
        return "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
