package com.garneren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import static com.garneren.backend.Store.str;

/**
 * Stands in for the server's "my" calls: profile edit, cars (types, brands and models, add, edit,
 * delete, the car's score), addresses and the area tree, the points log, prize log and exchange
 * detail, the favourites list and reports. One method per InterfaceID. Lists answer 902 when
 * empty, except cars and addresses, which answer [] (the app shows its empty state on []).
 * Codes: 901 missing field, 902 no data, 911 plate exists, 940 car has unfinished orders.
 */
class UserApi {
    /** The car fields the app sends on AddCar / EditCar, by the same names. */
    private static final String[] CAR_FIELDS = {"carnumber", "type", "building", "unit", "floor", "parking", "color",
            "brand", "brandmodel", "idcard", "frameid"};
    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** Sets the fields sent (name, headpic, ban); an absent one keeps its value. */
    Object EditMember(Backend.Call c) {
        JsonObject m = c.member();
        for (String k : new String[]{"name", "headpic", "ban"}) {
            if (!c.get(k).isEmpty()) {
                m.addProperty(k, c.get(k));
            }
        }
        return null;
    }

    /** The articles the member keeps as favourites (the "likes" ArticlePraiseOrLikes type 2 toggles). */
    Object GetCollection(Backend.Call c) {
        JsonObject m = c.member();
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (HomeApi.read(m, "likes", str(a, "id"))) {
                JsonObject row = a.deepCopy();
                row.addProperty("ispraise", HomeApi.read(m, "praised", str(a, "id")) ? 1 : 0);
                out.add(row);
            }
        }
        return HomeApi.page(out, c);
    }

    Object ReportAdd(Backend.Call c) {
        if (c.get("content").trim().isEmpty()) {
            throw new Backend.Fail(901, "请输入反馈内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("member_id", str(c.member(), "id"));
        r.addProperty("belong", c.get("belong"));
        r.addProperty("content", c.get("content"));
        r.addProperty("cd", now());
        store.insert("reports", r);
        return null;
    }

    // ---- cars ------------------------------------------------------------------------------

    Object GetCarType(Backend.Call c) {
        return HomeApi.page(store.table("carTypes"), c);
    }

    Object GetCarBran(Backend.Call c) {
        return HomeApi.page(store.table("carBrands"), c);
    }

    Object GetCarModel(Backend.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("carModels")) {
            if (c.get("carbrand_id").equals(str(e.getAsJsonObject(), "brand_id"))) {
                out.add(e);
            }
        }
        return HomeApi.page(out, c);
    }

    /** A new car of the member: 901 without plate or type, 911 when the plate is registered. */
    Object AddCar(Backend.Call c) {
        JsonObject car = new JsonObject();
        car.addProperty("member_id", str(c.member(), "id"));
        for (String k : CAR_FIELDS) {
            car.addProperty(k, "");
        }
        setCar(car, c);
        if (str(car, "carnumber").length() < 3 || str(car, "type").isEmpty()) {
            throw new Backend.Fail(901, "请填写车牌号和车型");
        }
        return store.insert("cars", car);
    }

    /** Changes the fields sent on one of the member's cars; 902 when it is not the member's. */
    Object EditCar(Backend.Call c) {
        JsonObject car = myCar(c, c.get("carid"));
        JsonObject copy = car.deepCopy();
        setCar(copy, c);
        for (String k : copy.keySet()) {
            car.add(k, copy.get(k));
        }
        return car;
    }

    /** 940 while an order of the car is neither finished (status 11) nor cancelled. */
    Object DeleteCar(Backend.Call c) {
        JsonObject car = myCar(c, c.get("carid"));
        for (JsonElement e : store.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(car, "id").equals(str(o, "carid")) && !"11".equals(str(o, "status")) && !"1".equals(str(o, "iscancel"))) {
                throw new Backend.Fail(940, "该车辆还有未完成订单");
            }
        }
        store.table("cars").remove(car);
        return null;
    }

    private JsonObject myCar(Backend.Call c, String id) {
        JsonObject car = store.find("cars", "id", id);
        if (car == null || !str(car, "member_id").equals(str(c.member(), "id"))) {
            throw new Backend.Fail(902, "车辆不存在");
        }
        return car;
    }

    /**
     * Copies the sent fields onto the car (the plate kept without spaces: "川A 12345" is stored as
     * "川A12345"), checks the plate is no other car's, fills the names of type, brand and model,
     * and the score.
     */
    private void setCar(JsonObject car, Backend.Call c) {
        for (String k : CAR_FIELDS) {
            if (c.form.containsKey(k)) {
                car.addProperty(k, k.equals("carnumber") ? c.get(k).replaceAll("\\s", "") : c.get(k));
            }
        }
        for (JsonElement e : store.table("cars")) {
            JsonObject other = e.getAsJsonObject();
            if (!str(other, "id").equals(str(car, "id")) && str(other, "carnumber").equals(str(car, "carnumber"))) {
                throw new Backend.Fail(911, "车牌号已存在");
            }
        }
        car.addProperty("cartype_name", name("carTypes", str(car, "type")));
        JsonObject brand = store.find("carBrands", "id", str(car, "brand"));
        car.addProperty("carbrand_name", brand == null ? "" : str(brand, "name"));
        car.addProperty("carbrand_logo", brand == null ? "" : str(brand, "logo"));
        car.addProperty("carmodel_name", name("carModels", str(car, "brandmodel")));
        car.addProperty("fs", score(car));
    }

    /** The car's score: how complete its information is, 0-100 (each of the 11 fields counts alike). */
    static int score(JsonObject car) {
        int filled = 0;
        for (String k : CAR_FIELDS) {
            filled += str(car, k).isEmpty() ? 0 : 1;
        }
        return filled * 100 / CAR_FIELDS.length;
    }

    private String name(String table, String id) {
        JsonObject row = store.find(table, "id", id);
        return row == null ? "" : str(row, "name");
    }

    // ---- addresses -------------------------------------------------------------------------

    Object GetAddressList(Backend.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("addresses")) {
            if (str(c.member(), "id").equals(str(e.getAsJsonObject(), "member_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    Object GetAddressById(Backend.Call c) {
        return myAddress(c);
    }

    /** A new address; the member's first one becomes the default. */
    Object AddAddress(Backend.Call c) {
        JsonObject a = new JsonObject();
        a.addProperty("member_id", str(c.member(), "id"));
        a.addProperty("iscommon", ((JsonArray) GetAddressList(c)).size() == 0 ? 1 : 0);
        setAddress(a, c);
        store.insert("addresses", a);
        return null;
    }

    /** Changes an address; iscommon 1 makes it the default and clears the member's others. */
    Object EditAddress(Backend.Call c) {
        JsonObject a = myAddress(c);
        setAddress(a, c);
        if ("1".equals(c.get("iscommon"))) {
            for (JsonElement e : (JsonArray) GetAddressList(c)) {
                e.getAsJsonObject().addProperty("iscommon", 0);
            }
        }
        a.addProperty("iscommon", "1".equals(c.get("iscommon")) ? 1 : 0);
        return null;
    }

    Object DeleteAddressById(Backend.Call c) {
        store.table("addresses").remove(myAddress(c));
        return null;
    }

    private JsonObject myAddress(Backend.Call c) {
        JsonObject a = store.find("addresses", "id", c.get("id"));
        if (a == null || !str(a, "member_id").equals(str(c.member(), "id"))) {
            throw new Backend.Fail(902, "地址不存在");
        }
        return a;
    }

    /** 901 unless name, an 11-digit mobile, province, city and address are there; names from the area tree. */
    private void setAddress(JsonObject a, Backend.Call c) {
        if (c.get("name").trim().isEmpty() || !c.get("mobile").matches("1\\d{10}") || c.get("province_id").isEmpty()
                || c.get("city_id").isEmpty() || c.get("address").trim().isEmpty()) {
            throw new Backend.Fail(901, "请填写完整的收货信息");
        }
        for (String k : new String[]{"name", "mobile", "province_id", "city_id", "area_id", "address"}) {
            a.addProperty(k, c.get(k));
        }
        a.addProperty("province_name", name("areas", c.get("province_id")));
        a.addProperty("city_name", name("areas", c.get("city_id")));
        a.addProperty("area_name", name("areas", c.get("area_id")));
    }

    /** The children of an area (pid "0": the countries); [] under a leaf. */
    Object GetAreaByPid(Backend.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table("areas")) {
            if (c.get("pid").equals(str(e.getAsJsonObject(), "pid"))) {
                out.add(e);
            }
        }
        return out;
    }

    // ---- points ----------------------------------------------------------------------------

    /** The member's points log, newest first. */
    Object IntegralLog(Backend.Call c) {
        return HomeApi.page(newestMine("integralLogs", c), c);
    }

    /** The member's won prizes, newest first. */
    Object RaffleOrderList(Backend.Call c) {
        return HomeApi.page(newestMine("raffleOrders", c), c);
    }

    /** One exchange (AddIOrder) of the member. */
    Object GetIOrderInfo(Backend.Call c) {
        JsonObject o = store.find("iorders", "id", c.get("id"));
        if (o == null || !str(o, "member_id").equals(str(c.member(), "id"))) {
            throw new Backend.Fail(902, "订单不存在");
        }
        return o;
    }

    private JsonArray newestMine(String table, Backend.Call c) {
        JsonArray out = new JsonArray();
        JsonArray rows = store.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (str(c.member(), "id").equals(str(rows.get(i).getAsJsonObject(), "member_id"))) {
                out.add(rows.get(i));
            }
        }
        return out;
    }

    // ---- upload (not an InterfaceID) ---------------------------------------------------------

    /** The multipart upload of images (UploadUtils): plain JSON, not AES. */
    static final String UPLOAD_PATH = "/Api/Interface/uploadfile.html";

    /**
     * Keeps the file part "pic" (under the part "type", e.g. headpic; served back at its path) and answers
     * {"data":"uploads/TYPE/N.jpg"}, the relative path the app saves and loads; 400 without a file.
     */
    static byte[] upload(Store store, String contentType, InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String body = bytes.toString("ISO-8859-1");
        String boundary = contentType == null ? "" : contentType.replaceAll("(?s).*boundary=\"?([^\";]+).*", "$1");
        String type = "", file = null;
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            if (part.substring(0, head).contains("name=\"type\"")) {
                type = value.trim();
            } else if (part.substring(0, head).contains("filename=")) {
                file = value;
            }
        }
        JsonObject out = new JsonObject();
        synchronized (store) {
            if (file == null || file.isEmpty()) {
                Backend.log("POST " + UPLOAD_PATH + " -> no file");
                return new byte[0];
            }
            JsonObject row = new JsonObject();
            row.addProperty("type", type);
            row.addProperty("size", file.length());
            store.insert("uploads", row);
            row.addProperty("path", "uploads/" + (type.isEmpty() ? "file" : type) + "/" + str(row, "id") + ".jpg");
            out.addProperty("data", str(row, "path"));
            store.files.put(str(row, "path"), file.getBytes("ISO-8859-1"));
            Backend.log("POST " + UPLOAD_PATH + " type=" + type + " (" + file.length() + " bytes) -> " + out);
        }
        return out.toString().getBytes("UTF-8");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
