/*
 * Holds one HTML content string; getContent returns null until the field is filled by
 * deserialization.
 */
package com.garneren.mobile.app.orders.common;

import java.io.Serializable;

/**
 * 单页内容(洗车简介)，content为HTML
 */
public class WashInfoBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
