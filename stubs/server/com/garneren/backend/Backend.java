package com.garneren.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.selredex.lcommon.utils.AesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's server (POST Api/interface/yxc). Each form field, key and value, is AES
 * text (AesUtil); the call is dispatched on its InterfaceID to the handler method of that name in
 * one of the area classes (StartApi, HomeApi, ...). The member is found by the TOKEN header. The
 * reply body is AesUtil.encrypt of {"code","msg","data"}. Log lines go to stdout as they come.
 */
public class Backend {
    public static final String API_PATH = "/Api/interface/yxc";
    /** The one data file the state is seeded from, relative to the project root. */
    public static final String DATA_FILE = "stubs/server/backend-data.json";

    public final Store store;
    private final HttpServer server;
    private final Map<String, Object[]> handlers = new HashMap<>();

    public Backend(String dataFile, int port) throws IOException {
        store = new Store(dataFile);
        // One object per area; a later area is one more entry here.
        for (Object area : new Object[]{new StartApi(store), new HomeApi(store), new OrdersApi(store), new ShopApi(store), new CommunityApi(store), new MessageApi(store), new UserApi(store)}) {
            for (Method m : area.getClass().getDeclaredMethods()) {
                if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Call.class) {
                    m.setAccessible(true);
                    handlers.put(m.getName(), new Object[]{area, m});
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        server.start();
        log("listening on " + url());
    }

    /** Starts on a free port with the default data file. */
    public static Backend start() throws IOException {
        return new Backend(DATA_FILE, 0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        if (API_PATH.equalsIgnoreCase(path) && "POST".equals(ex.getRequestMethod())) {
            out = encrypt(api(readForm(ex.getRequestBody()), ex.getRequestHeaders().getFirst("TOKEN")));
        } else if (UserApi.UPLOAD_PATH.equalsIgnoreCase(path) && "POST".equals(ex.getRequestMethod())) {
            out = UserApi.upload(store, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            status = out.length == 0 ? 400 : 200;
        } else if ("GET".equals(ex.getRequestMethod()) && (out = new ServiceApi(store).get(ex.getRequestURI())) != null) {
            log("GET " + path + " -> 200 (" + out.length + " bytes)");
        } else {
            log(ex.getRequestMethod() + " " + path + " -> 404");
            status = 404;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Answers one decrypted call: the reply's JSON text. */
    public String api(Map<String, String> form, String token) {
        String id = form.remove("InterfaceID");
        JsonObject reply = new JsonObject();
        Object data = null;
        try {
            Object[] h = handlers.get(id);
            if (h == null) {
                throw new Fail(404, "unknown InterfaceID " + id);
            }
            synchronized (store) {
                Call call = new Call(form, store.memberByToken(token));
                if (form.containsKey("memberid") && call.member == null) {
                    throw new Fail(906, "登录失效");
                }
                data = ((Method) h[1]).invoke(h[0], call);
            }
            reply.addProperty("code", "100");
            reply.addProperty("msg", "成功");
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            Fail f = t instanceof Fail ? (Fail) t : new Fail(500, String.valueOf(t));
            if (!(t instanceof Fail)) {
                t.printStackTrace();
            }
            reply.addProperty("code", String.valueOf(f.code));
            reply.addProperty("msg", f.getMessage());
            data = null;
        }
        reply.add("data", data == null ? new JsonPrimitive("")
                : data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(String.valueOf(data)));
        log(id + " " + form + " -> " + reply.get("code").getAsString()
                + (reply.get("code").getAsString().equals("100") ? "" : " " + reply.get("msg").getAsString()));
        return reply.toString();
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(decrypt(URLDecoder.decode(pair.substring(0, eq), "UTF-8")),
                        decrypt(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
            }
        }
        return form;
    }

    private static byte[] encrypt(String json) {
        try {
            return AesUtil.encrypt(json).getBytes("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String text) {
        try {
            return AesUtil.decrypt(text);
        } catch (Exception e) {
            return text;
        }
    }

    /** One call: its fields and the member its token names (null when none). */
    public static class Call {
        public final Map<String, String> form;
        final JsonObject member;

        Call(Map<String, String> form, JsonObject member) {
            this.form = form;
            this.member = member;
        }

        /** A field; "" when the app did not send it. */
        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The member behind the token; 906 when there is none. */
        public JsonObject member() {
            if (member == null) {
                throw new Fail(906, "登录失效");
            }
            return member;
        }
    }

    /** A reply with a code other than 100. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
