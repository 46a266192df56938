package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the server's calls behind the four Main tabs' first requests: banners, the
 * latest order, activities, articles and their classes, the nearest village, phone numbers and
 * the message counts. One method per InterfaceID. Lists answer 902 when empty.
 */
class HomeApi {
    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    /** Banners of a tab (belong) or of a type, for the village. */
    Object Slide(Backend.Call c) {
        return page(select("banners", c, "belong", "type"), c);
    }

    Object GetNewOrder(Backend.Call c) {
        JsonObject last = null;
        for (JsonElement e : store.table("orders")) {
            if (str(c.member(), "id").equals(str(e.getAsJsonObject(), "member_id"))) {
                last = e.getAsJsonObject();
            }
        }
        if (last == null) {
            throw new Backend.Fail(902, "暂无订单");
        }
        return last;
    }

    /** isshow: 1 where the member has read the activity. */
    Object GetActivityList(Backend.Call c) {
        return page(MessageApi.seen(select("activities", c, "belong"), c.member()), c);
    }

    Object GetArticleList(Backend.Call c) {
        return page(praised(select("articles", c, "belong", "classid"), c.member()), c);
    }

    /** The class's articles, then its activities (rows with a start and no cover picture). */
    Object GetArticleList2(Backend.Call c) {
        JsonArray rows = praised(select("articles", c, "classid"), c.member());
        for (JsonElement e : select("activities", c, "classid")) {
            if (!str(e.getAsJsonObject(), "articleclass_id").isEmpty()) {
                rows.add(e);
            }
        }
        return page(rows, c);
    }

    Object GetArticleClass(Backend.Call c) {
        return page(store.table("articleClasses"), c);
    }

    /** The village nearest to the point. */
    Object GetRecentVillage(Backend.Call c) {
        double lon = Double.parseDouble(c.get("longitude")), lat = Double.parseDouble(c.get("latitude"));
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : store.table("villages")) {
            JsonObject v = e.getAsJsonObject();
            double d = Math.pow(v.get("longitude").getAsDouble() - lon, 2) + Math.pow(v.get("latitude").getAsDouble() - lat, 2);
            if (d < bestD) {
                bestD = d;
                best = v;
            }
        }
        if (best == null) {
            throw new Backend.Fail(902, "附近没有小区");
        }
        return best;
    }

    /** Cities of the village picker. */
    Object GetAllCity(Backend.Call c) {
        return page(store.table("cities"), c);
    }

    /** The villages of a city (id); 902 when it has none. */
    Object GetVillageByCity(Backend.Call c) {
        JsonObject city = store.find("cities", "id", c.get("id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("villages")) {
            if (city != null && str(city, "name").equals(str(e.getAsJsonObject(), "city"))) {
                out.add(e);
            }
        }
        return page(out, c);
    }

    /** The service phone. */
    Object Get4002(Backend.Call c) {
        c.member();
        return str(store.root, "phone400");
    }

    /** The village manager's phone. */
    Object GetManagerMobile(Backend.Call c) {
        JsonObject v = store.find("villages", "id", c.get("villageid"));
        if (v == null || str(v, "mobile").isEmpty()) {
            throw new Backend.Fail(902, "暂无管家电话");
        }
        return str(v, "mobile");
    }

    /** Unread system messages (count) and unread activities of the village (activity). */
    Object NoticeNumber(Backend.Call c) {
        JsonObject m = c.member();
        int count = 0, activity = 0;
        for (JsonElement e : store.table("notices")) {
            count += read(m, "readNotices", str(e.getAsJsonObject(), "id")) ? 0 : 1;
        }
        for (JsonElement e : select("activities", c)) {
            activity += read(m, "readActivities", str(e.getAsJsonObject(), "id")) ? 0 : 1;
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", count);
        out.addProperty("activity", activity);
        return out;
    }

    /**
     * Rows of the village (villageid "0" or absent on a row: every village) whose fields match
     * the given request keys where the app sent them (classid matches articleclass_id, keywords
     * the title or desc).
     */
    JsonArray select(String table, Backend.Call c, String... keys) {
        JsonArray out = new JsonArray();
        String village = c.get("villageid"), words = c.get("keywords");
        for (JsonElement e : store.table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean ok = str(row, "villageid").isEmpty() || str(row, "villageid").equals("0")
                    || str(row, "villageid").equals(village);
            for (String k : keys) {
                String field = k.equals("classid") ? "articleclass_id" : k;
                ok &= c.get(k).isEmpty() || c.get(k).equals(str(row, field));
            }
            ok &= words.isEmpty() || str(row, "title").contains(words) || str(row, "desc").contains(words);
            if (ok) {
                out.add(row);
            }
        }
        return out;
    }

    /** Copies of the articles with ispraise set for the calling member. */
    JsonArray praised(JsonArray rows, JsonObject member) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("ispraise", read(member, "praised", str(row, "id")) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** The index/number page of the rows; 902 when it is empty. */
    static JsonArray page(JsonArray rows, Backend.Call c) {
        int from = c.num("index", 0), n = c.num("number", rows.size());
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + n; i++) {
            out.add(rows.get(i));
        }
        if (out.size() == 0) {
            throw new Backend.Fail(902, "暂无数据");
        }
        return out;
    }

    static boolean read(JsonObject member, String list, String id) {
        if (member.has(list)) {
            for (JsonElement e : member.getAsJsonArray(list)) {
                if (e.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
