/*
 * Carries one event as a numeric code, a text message and an untyped payload, plus shared int
 * codes and string messages that senders and receivers compare against; the class itself does no
 * dispatching.
 */
package com.garneren.mobile.utils;

/**
 * description：消息分发bean
 */
public class EventMsg {
    /**
     * Compared against the int constants below. Nothing enforces distinct values, so a new code
     * must be checked against every existing one, including USER_INFO_EDIT, which is listed out of
     * numeric order.
     */
    public int code;
    public String msg;
    /**
     * Untyped payload; a receiver must cast it to whatever type the sender put in.
     */
    public Object data;
    public static int STATUS_YHYFYS=100;//预约运送
    public static final int VILLAGE_SELECT = 18;
    public static final int CAR_SELECT = 19;//车辆选中
    public static final int CAR_EDIT = 20;//编辑车辆
    public static final int CAR_DELETE = 22;//删除车辆
    public static final int HEAD_SELECT = 34;//设置车辆头像
    public static final int CAR_ADDED = 35;
    public static final int HIDE_CHECK_VIEW = 36;
    public static final int PAY_SOUCCESS=37;
    public static final int CANCEL_ORDER_SOUCCESS=38;
    public static final int ORDER_ADD=39;
    public static final int MAIN_PAY_SOUCCESS=40;
    public static final int RESET_GESTURE=41;
    public static final int NOTICE_NUMBER = 42;
    public static final int SHOW_NOTICE = 44;
    public static final int ARTICLE_PRAISE = 45;
    public static final int ARTICLE_PRAISE_MAIN = 46;
    public static final int ARTICLE_PRAISE_KEEPER = 47;
    public static final int ARTICLE_PRAISE_COMMUNITY = 48;
    public static final int ARTICLE_LIKE_USER = 49;
    public static final int CREATE_ORDER = 50;//预约下单
    public static final int SELECT_CAR = 51;//预约下单中选中车辆
    public static final int CODE_REDPACKETS = 60;//红包
    public static final int USER_INFO_EDIT=21;
    /**
     * USER_INFO_CHANGE, STATUS_YHYFYS and the string constants below are not final, so code
     * anywhere can reassign them at run time and change every later comparison.
     */
    public static int USER_INFO_CHANGE=66;
    public static String MSG_SOUCCESS="SOUCCESS";
    public static String MSG_FINISH="FINISH";
    public static String MSG_REFRESH="REFRESH";
    public static String MSG_NUM="MSG_NUM";
    public static String CLEAR_INFO="clear";
    public static String MSG_CLICK="CLICK";
    public static String MSG_COUNT="MSG_COUNT";
    public EventMsg() {
        super();
    }

    public EventMsg(int code, String msg, Object data) {
        super();
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public String toString() {
        return "EventMsg{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
