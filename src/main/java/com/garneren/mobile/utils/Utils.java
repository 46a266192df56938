/*
 * Static helpers for the app's screens: a confirm dialog that sends the user to add or pick a car,
 * or to VillageActivity, a ZXing QR bitmap builder, display formats for server times, an HTML page
 * wrapper and a UTF-8 text reader. The time helpers share parseDate, which takes either a
 * ten-digit seconds timestamp or the "yyyy-MM-dd HH:mm:ss" pattern and yields null for anything
 * else, so each caller falls back to the raw text. Each SimpleDateFormat is built per call, so no
 * formatter is shared between threads.
 */
package com.garneren.mobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.garneren.mobile.app.main.activity.VillageActivity;
import com.garneren.mobile.app.user.activity.CarAddActivity;
import com.garneren.mobile.app.user.activity.CarListActivity;
import com.garneren.mobile.view.CommomDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 通用工具：下单前检查提示、二维码、时间格式、html 包装、读文本
 */
public class Utils {
    /**
     * Pattern parseDate tries when the text is not a ten-digit timestamp, so friendlyTimeFormat
     * and getWantDate accept only these two shapes.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 下单前缺少条件时提示并引导：1 没有车辆(去添加)，2 未选小区(去选择)，3 未选车辆(去选择)
     */
    public static void judge(final Context context, final int type) {
        // Any type other than 1 or 2, including unexpected values, gets the "choose a car" message
        // here and the matching branch in the listener.
        String msg;
        if (type == 1) {
            msg = "您还没有添加车辆，是否前往添加";
        } else if (type == 2) {
            msg = "您还没有选择小区，是否前往选择";
        } else {
            msg = "您还没有选择车辆，是否前往选择";
        }
        // The listener gets confirm true only for the submit button, so cancel skips every
        // startActivity and only dismisses.
        new CommomDialog(context, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (type == 1) {
                        context.startActivity(new Intent(context, CarAddActivity.class));
                    } else if (type == 2) {
                        context.startActivity(new Intent(context, VillageActivity.class));
                    } else {
                        // Only the pick-a-car branch calls saveFrom(1), and it runs before
                        // CarListActivity is started.
                        CacheConfig.getInst().saveFrom(1);
                        context.startActivity(new Intent(context, CarListActivity.class));
                    }
                }
                // Needed for both buttons: CommomDialog leaves dismissing to the listener whenever
                // a listener is set.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 生成二维码图片，失败返回 null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII content encode, and margin 1 keeps the quiet zone narrower than
            // the library default.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One ARGB int per pixel in row-major order: pixel (x, y) sits at y * width + x, so
            // with width 200 the point (3, 2) lands at index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 时间显示为 刚刚 / x分钟前 / x小时前 / x天前，更早显示日期
     */
    public static String friendlyTimeFormat(String time) {
        Date date = parseDate(time);
        if (date == null) {
            return time;
        }
        // Whole seconds elapsed; a time in the future gives a negative diff and shows as "刚刚".
        // Example: 7500 s fails the 3600 test, passes the 86400 test, and 7500 / 3600 = 2 gives
        // "2小时前".
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        // From 30 days (2592000 s) onward only the calendar date is shown.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 当前时间 yyyyMMddHHmmss (文件名用)
     */
    public static String getCurrentTime() {
        // Second precision from the device clock, so two calls within the same second return the
        // same text.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 时间转 "MM-dd HH:mm" (日期与时刻以空格分开；没有时间时为 "-- --")
     */
    public static String getWantDate(String time) {
        Date date = parseDate(time);
        if (date == null) {
            // Null or empty input shows the placeholder; non-empty text that cannot be parsed is
            // returned unchanged.
            return TextUtils.isEmpty(time) ? "-- --" : time;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 把服务端 html 片段包成适配手机宽度的页面 (图片不超过屏宽)
     */
    public static String jsopuHtml(String content) {
        // The viewport meta tag fits the page to device width with zoom off, and the CSS shrinks
        // wide images and breaks long words; null content gives an empty body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }

    /**
     * 读取文本流 (utf-8)
     */
    public static String readTextFile(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are rejoined with "\n", so the result always ends in a newline when any line
            // was read, and "\r\n" endings become "\n"; on an exception whatever was read so far
            // is returned.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 服务端时间：yyyy-MM-dd HH:mm:ss 或 10 位秒级时间戳
    private static Date parseDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Exactly ten digits count as seconds and are multiplied by 1000 for milliseconds;
            // digit strings of any other length go to the pattern parse, fail and give null.
            if (time.matches("\\d{10}")) {
                return new Date(Long.parseLong(time) * 1000);
            }
            // SimpleDateFormat.parse reads from the start and can stop early, so text trailing
            // after the seconds is accepted.
            return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(time);
        } catch (Exception e) {
            return null;
        }
    }
}
