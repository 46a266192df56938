/*
 * Represents one step of an order's progress, with a list of extra items attached. status and
 * title can be overwritten after parsing, while the other fields are read-only.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单进程中的一步(orderlog的一项)：状态、标题、说明、时间、图片及追加记录
 */
public class OrderProcessBean implements Serializable {

    private int status;
    private String title;
    private String content;
    private String cd;//"日期 时间"
    private String image;//逗号分隔的图片路径
    /**
     * Stays null unless filled, so callers must check it before iterating.
     */
    private List<LogBean> log;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getCd() {
        return cd;
    }

    public String getImage() {
        return image;
    }

    public List<LogBean> getLog() {
        return log;
    }

    /**
     * 追加项目：内容与金额
     */
    public static class LogBean implements Serializable {
        /**
         * money is text, so summing amounts needs parsing first.
         */
        private String content;
        private String money;

        public String getContent() {
            return content;
        }

        public String getMoney() {
            return money;
        }
    }
}
