package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the server's database: the state lives in memory as the JSON tree of the data
 * file (one array per table, e.g. "members", "banners"), read with Gson at start.
 */
public class Store {
    public final JsonObject root;
    /** Verification codes sent, by account. */
    public final Map<String, String> codes = new HashMap<>();
    /** The files uploaded (their bytes), by the path the upload answered. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The last code sent, for a steps file to type as {code}. */
    public volatile String lastCode = "";
    private final Random random = new Random();

    public Store(String dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            root = new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** A table; created empty when the data file has none. */
    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The row whose field holds the value; a 902 reply with msg when there is none. */
    public JsonObject get(String table, String field, String value, String msg) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new Backend.Fail(902, msg);
        }
        return row;
    }

    /** The first row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row with the next free numeric id. */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(e.getAsJsonObject().get("id").getAsString()));
            } catch (RuntimeException ignored) {
            }
        }
        row.addProperty("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public JsonObject memberByToken(String token) {
        return token == null || token.isEmpty() ? null : find("members", "token", token);
    }

    /** Opens a session for the member; an earlier token of the member stops working. */
    public String newToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        member.addProperty("token", token);
        return token;
    }

    /** Sends (logs) a fresh 6-digit code to the account. */
    public String sendCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        lastCode = code;
        Backend.log("SMS to " + account + ": verification code " + code);
        return code;
    }

    /** True when the code is the last one sent to the account; a code works once. */
    public boolean useCode(String account, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(account))) {
            return false;
        }
        codes.remove(account);
        return true;
    }

    public static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
