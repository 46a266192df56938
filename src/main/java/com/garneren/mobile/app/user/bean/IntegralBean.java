/*
 * Holds title, score and type as Strings set by the three-argument constructor; the empty
 * constructor leaves them null. No getters exist.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 积分记录（本地示例数据用）：标题、积分变动、类型。
 */
public class IntegralBean implements Serializable {

    private String title;
    private String score;
    private String type;

    public IntegralBean() {
    }

    public IntegralBean(String title, String score, String type) {
        this.title = title;
        this.score = score;
        this.type = type;
    }
}
