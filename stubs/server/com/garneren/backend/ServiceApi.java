package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Random;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the services the app GETs outside its API: the update server
 * (download/android_update.xml for the newest published release of the "releases" table, and
 * the APK files of stubs/server/download/) and the seniverse weather service (v3/weather/now.json
 * and v3/life/suggestion.json for a location, from the "weather" table, in seniverse's JSON), and
 * the picture hosts, whatever the host: an uploaded picture as it was uploaded, and each picture
 * path that the data names as a plain picture of one colour, the colour from the path.
 */
class ServiceApi {
    /** Where the APK files of the releases lie, relative to the project root. */
    static final String DOWNLOADS = "stubs/server/download/";
    private final Store store;

    ServiceApi(Store store) {
        this.store = store;
    }

    /** The body for the GET, or null (404) when there is none. */
    byte[] get(URI uri) throws IOException {
        String path = uri.getPath();
        synchronized (store) {
            if (path.equals("/download/android_update.xml")) {
                JsonObject r = newest();
                return r == null ? null : updateXml(r).getBytes("UTF-8");
            }
            if (path.startsWith("/download/") && store.find("releases", "apk_name", path.substring(10)) != null) {
                File apk = new File(DOWNLOADS + path.substring(10));
                return apk.isFile() ? Files.readAllBytes(apk.toPath()) : null;
            }
            if (path.matches("/.+\\.(jpg|jpeg|png|gif)")) {
                byte[] uploaded = store.files.get(path.substring(1));
                return uploaded != null ? uploaded : named(path.substring(1)) ? picture(path) : null;
            }
            if (path.equals("/v3/weather/now.json") || path.equals("/v3/life/suggestion.json")) {
                JsonObject w = weather(param(uri, "location"));
                return w == null ? null : (path.contains("weather") ? now(w) : life(w)).toString().getBytes("UTF-8");
            }
        }
        return null;
    }

    /** The published release with the highest version code. */
    private JsonObject newest() {
        JsonObject best = null;
        for (JsonElement e : store.table("releases")) {
            JsonObject r = e.getAsJsonObject();
            if ("1".equals(str(r, "status")) && (best == null
                    || Integer.parseInt(str(r, "version_code")) > Integer.parseInt(str(best, "version_code")))) {
                best = r;
            }
        }
        return best;
    }

    private static String updateXml(JsonObject r) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
        for (String f : new String[]{"version_code", "version_name", "url", "apk_name", "apk_size", "is_force"}) {
            sb.append("  <").append(f).append('>').append(str(r, f)).append("</").append(f).append(">\n");
        }
        sb.append("  <descs>\n");
        JsonArray descs = r.has("descs") ? r.getAsJsonArray("descs") : new JsonArray();
        for (int i = 0; i < descs.size(); i++) {
            sb.append("    <desc><content id=\"").append(i + 1).append("\">").append(descs.get(i).getAsString())
                    .append("</content></desc>\n");
        }
        return sb.append("  </descs>\n</update>\n").toString();
    }

    /** True when a field of the data holds the path (alone, in a list of paths or in a URL on any host). */
    private boolean named(String path) {
        return Pattern.compile("(\"|,|//[^/\"]*/)" + Pattern.quote(path) + "[\",]").matcher(store.root.toString()).find();
    }

    /** A small PNG of one colour, the colour from the path, so that different pictures tell apart. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(new Random(path.hashCode()).nextFloat(), 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** The weather row of the city that the location names (成都 for 成都市). */
    private JsonObject weather(String location) {
        for (JsonElement e : store.table("weather")) {
            if (!location.isEmpty() && location.contains(str(e.getAsJsonObject(), "city"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject result(JsonObject w, String key, JsonObject value) {
        JsonObject loc = new JsonObject();
        loc.addProperty("id", str(w, "id"));
        loc.addProperty("name", str(w, "city"));
        loc.addProperty("country", "CN");
        JsonObject res = new JsonObject();
        res.add("location", loc);
        res.add(key, value);
        res.addProperty("last_update", str(w, "last_update"));
        JsonArray results = new JsonArray();
        results.add(res);
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    private static JsonObject now(JsonObject w) {
        JsonObject now = new JsonObject();
        now.addProperty("text", str(w, "text"));
        now.addProperty("code", str(w, "code"));
        now.addProperty("temperature", str(w, "temperature"));
        return result(w, "now", now);
    }

    private static JsonObject life(JsonObject w) {
        JsonObject suggestion = new JsonObject();
        for (String k : new String[]{"car_washing", "dressing", "uv"}) {
            JsonObject s = new JsonObject();
            s.addProperty("brief", str(w, k));
            s.addProperty("details", "");
            suggestion.add(k, s);
        }
        return result(w, "suggestion", suggestion);
    }

    private static String param(URI uri, String name) throws UnsupportedEncodingException {
        String q = uri.getRawQuery();
        for (String pair : q == null ? new String[0] : q.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }
}
