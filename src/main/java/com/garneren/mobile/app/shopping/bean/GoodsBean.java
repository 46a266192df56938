/*
 * Read-only holder for one points-mall product. The required points are kept as text, so comparing
 * them with a balance needs parsing, and getters return null until the fields are filled by
 * deserialization.
 */
package com.garneren.mobile.app.shopping.bean;

import java.io.Serializable;

/**
 * 积分商城商品。
 */
public class GoodsBean implements Serializable {
    private String id;
    private String name;
    private String score; // 所需积分
    private String image; // 详情大图
    private String headpic; // 列表封面
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getImage() {
        return image;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getDescription() {
        return description;
    }
}
