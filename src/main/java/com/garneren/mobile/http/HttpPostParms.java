/*
 * Builds a form-parameter map fluently, storing each key and value AES-encrypted in insertion
 * order.
 */
package com.garneren.mobile.http;

import com.selredex.lcommon.utils.AesUtil;
import com.selredex.lcommon.utils.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpPostParms {
    public Map<String, String> params;

    /**
     * Creates the map on first use and returns this for chaining. If encryption throws, that pair
     * is left out and the chain goes on.
     */
    public HttpPostParms getPostBody(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        try {
            //key与value都加密后放入，加密后的key去除首尾空白
            LogUtil.showLog("key-->" + key);
            params.put(AesUtil.encrypt(key).trim(), AesUtil.encrypt(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
