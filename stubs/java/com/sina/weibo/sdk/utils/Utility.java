// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.utils.Utility); no Weibo service is reached.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

/**
 * 工具：生成唯一标识。
 */
public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
