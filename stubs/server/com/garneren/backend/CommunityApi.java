package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the server's article calls beyond the lists (HomeApi has those): an article with
 * the member's praise and favourite marks, its comments, adding a comment, and the praise (type
 * "1") and favourite (type "2") toggles, kept on the member as "praised" and "likes".
 */
class CommunityApi {
    private final Store store;

    CommunityApi(Store store) {
        this.store = store;
    }

    Object GetArticle(Backend.Call c) {
        JsonObject a = store.get("articles", "id", c.get("articleid"), "文章不存在");
        JsonObject out = a.deepCopy();
        JsonObject m = c.member();
        out.addProperty("ispraise", HomeApi.read(m, "praised", str(a, "id")) ? 1 : 0);
        out.addProperty("islikes", HomeApi.read(m, "likes", str(a, "id")) ? 1 : 0);
        out.addProperty("comment_count", comments(str(a, "id")).size());
        out.addProperty("content", str(a, "content"));
        return out;
    }

    Object GetCommentList(Backend.Call c) {
        return HomeApi.page(comments(c.get("id")), c);
    }

    Object AddConment(Backend.Call c) {
        JsonObject m = c.member();
        if (store.find("articles", "id", c.get("id")) == null) {
            throw new Backend.Fail(902, "文章不存在");
        }
        if (c.get("content").trim().isEmpty()) {
            throw new Backend.Fail(901, "评论内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("article_id", c.get("id"));
        row.addProperty("member_id", str(m, "id"));
        row.addProperty("name", str(m, "name"));
        row.addProperty("headpic", str(m, "headpic"));
        row.addProperty("content", c.get("content"));
        row.addProperty("cd", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.insert("comments", row);
        return null;
    }

    /** Type "1" toggles the praise (and the article's count), type "2" the favourite. */
    Object ArticlePraiseOrLikes(Backend.Call c) {
        JsonObject m = c.member();
        JsonObject a = store.get("articles", "id", c.get("id"), "文章不存在");
        String list = "1".equals(c.get("type")) ? "praised" : "2".equals(c.get("type")) ? "likes" : null;
        if (list == null) {
            throw new Backend.Fail(901, "类型错误");
        }
        if (!m.has(list)) {
            m.add(list, new JsonArray());
        }
        boolean on = !HomeApi.read(m, list, str(a, "id"));
        JsonArray marks = m.getAsJsonArray(list);
        for (int i = marks.size() - 1; i >= 0; i--) {
            if (marks.get(i).getAsString().equals(str(a, "id"))) {
                marks.remove(i);
            }
        }
        if (on) {
            marks.add(str(a, "id"));
        }
        if (list.equals("praised")) {
            a.addProperty("praise", a.get("praise").getAsInt() + (on ? 1 : -1));
        }
        return null;
    }

    /** The comments of an article, newest first. */
    private JsonArray comments(String articleId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("comments")) {
            if (articleId.equals(str(e.getAsJsonObject(), "article_id"))) {
                out.add(e);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newest.add(out.get(i));
        }
        return newest;
    }
}
