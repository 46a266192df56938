/*
 * Builds page URLs by joining a base with type and id query parameters, and defines two link
 * scheme prefixes.
 */
package com.garneren.mobile.utils;

public class HtmlUtil {
    /**
     * 分享地址
     */
    public static final String SHARE = "share://";
    /**
     * 洗车地址
     */
    public static final String WASHCAR = "washcar://";

    /**
     * Appends the id without encoding, e.g. stripUrl("a", "5") gives "a?id=5".
     */
    public static String stripUrl(String url,String id) {
        return url+"?id="+id;
    }

    public static String loadUrl(String type,String id) {
        return "http://api.example/Api/Quillpage/quillpage?type="+type+"&id="+id;
    }

    public static String loadUrlDetail(String type,String id) {
        return "http://api.example/Api/Commonpage/commonpage?type="+type+"&id="+id;
    }

}
