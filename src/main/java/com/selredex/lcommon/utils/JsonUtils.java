package com.selredex.lcommon.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selredex.lcommon.baseBean.BaseRespose;

import java.lang.reflect.Type;

/**
 * Reads the server's replies.
 */
public class JsonUtils {

    /**
     * Decrypts a reply body and reads its code, msg and data. data keeps its JSON text (a string
     * value its text, no value the empty string). Null when the body can't be read.
     */
    public static BaseRespose parseJsonToAes(String raw) {
        try {
            JsonObject json = new JsonParser().parse(AesUtil.decrypt(raw)).getAsJsonObject();
            JsonElement data = json.get("data");
            String text = data == null || data.isJsonNull() ? ""
                    : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            return new BaseRespose(json.get("code").getAsString(),
                    json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "", text);
        } catch (Exception e) {
            LogUtil.showLog("JsonUtils", "unreadable reply: " + e);
            return null;
        }
    }

    public static Object body(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
