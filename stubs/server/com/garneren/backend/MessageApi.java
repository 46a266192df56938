package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the server's message and activity calls: system messages (list and detail) and
 * an activity's detail. Reading a message or an activity marks it read for the member
 * (readNotices, readActivities), which NoticeNumber and the activity lists' isshow follow.
 */
class MessageApi {
    private final Store store;

    MessageApi(Store store) {
        this.store = store;
    }

    /** Messages of a type, newest first, by index/number; 902 when none. */
    Object NoticeList(Backend.Call c) {
        c.member();
        JsonArray rows = new JsonArray();
        JsonArray all = store.table("notices");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (c.get("type").equals(str(all.get(i).getAsJsonObject(), "type"))) {
                rows.add(all.get(i));
            }
        }
        return HomeApi.page(rows, c);
    }

    Object NoticeShow(Backend.Call c) {
        JsonObject n = store.get("notices", "id", c.get("id"), "消息不存在");
        mark(c.member(), "readNotices", str(n, "id"));
        return n;
    }

    Object GetActivity(Backend.Call c) {
        JsonObject a = store.get("activities", "id", c.get("id"), "活动已结束");
        mark(c.member(), "readActivities", str(a, "id"));
        return a;
    }

    /** Copies of the activities with isshow 1 where the member has read them. */
    static JsonArray seen(JsonArray rows, JsonObject member) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("isshow", HomeApi.read(member, "readActivities", str(row, "id")) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    private static void mark(JsonObject member, String list, String id) {
        if (!member.has(list)) {
            member.add(list, new JsonArray());
        }
        if (!HomeApi.read(member, list, id)) {
            member.getAsJsonArray(list).add(id);
        }
    }
}
