/*
 * Holds two read-only int message counts; both default to 0.
 */
package com.garneren.mobile.app.main.bean;

/**
 * 消息数量 (NoticeNumber)：总未读数、活动数
 */
public class NoticeMainBean {
    private int count;
    private int activity;

    public int getCount() {
        return count;
    }

    public int getActivity() {
        return activity;
    }
}
