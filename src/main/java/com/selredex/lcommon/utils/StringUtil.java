package com.selredex.lcommon.utils;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: eleven digits starting with 13 to 19.
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
