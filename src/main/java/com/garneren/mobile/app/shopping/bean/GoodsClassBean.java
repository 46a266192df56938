/*
 * Read-only holder for one product category: id, name and icon, each null until filled by
 * deserialization.
 */
package com.garneren.mobile.app.shopping.bean;

import java.io.Serializable;

/**
 * 商品分类。
 */
public class GoodsClassBean implements Serializable {
    private String id;
    private String name;
    private String icon; // 图标地址

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
