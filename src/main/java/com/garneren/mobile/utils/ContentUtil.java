/*
 * Builds fixed in-memory lists for screens without reading any input or shared state. Some methods
 * return default-constructed beans whose only information is how many there are; others return
 * lookup tables built from literal ids and labels. Every call allocates a new ArrayList, so a
 * caller can change its result without affecting another caller's. In each table built with ids,
 * the id strings count up from "0" in list order, so an item's id matches its index.
 */
package com.garneren.mobile.utils;

import com.garneren.mobile.app.main.bean.MainBean;
import com.garneren.mobile.app.message.bean.OrderMsgBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;
import com.garneren.mobile.app.orders.washOrder.bean.AromatherapyBean;
import com.garneren.mobile.app.orders.washOrder.bean.InsuranceBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderProcessBean;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.bean.PrizeMemberBean;
import com.garneren.mobile.app.shopping.bean.ShoppingBean;
import com.garneren.mobile.app.user.bean.AddressBean;
import com.garneren.mobile.app.user.bean.CarAreaBean;
import com.garneren.mobile.app.user.bean.CarLetterBean;
import com.garneren.mobile.app.user.bean.CarModelsBean;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.IntegralBean;
import com.garneren.mobile.app.user.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods; nothing is kept between calls.
 */
public class ContentUtil {

    /**
     * 首页数据
     */
    public static List<MainBean> getMainList() {
        // Returns two items: index 0 a bare MainBean and index 1 one carrying a goods list.
        List<MainBean> mList = new ArrayList<>();
        // Adding at index 0 into an empty list is valid; add(1, ...) next is valid only because
        // the list then has size 1.
        mList.add(0, new MainBean());

        MainBean bean = new MainBean();
        List<GoodsBean> mGoodsBeanList = new ArrayList<>();
        // The second item gets an explicit empty goods list rather than being left at the bean's
        // default.
        bean.setGoodsList(mGoodsBeanList);
        mList.add(1, bean);
        return mList;
    }

    /**
     * 商城数据
     */
    public static List<ShoppingBean> getShoppingList() {
        // The first ShoppingBean gets four goods through setGoodsList1, the second gets twelve
        // through setGoodsList2; each bean sets only one of the two lists.
        List<ShoppingBean> mShoppingBeanList = new ArrayList<>();
        ShoppingBean bean = new ShoppingBean();
        List<GoodsBean> mGoodsBeanList1 = new ArrayList<>();
        mGoodsBeanList1.add(new GoodsBean());
        mGoodsBeanList1.add(new GoodsBean());
        mGoodsBeanList1.add(new GoodsBean());
        mGoodsBeanList1.add(new GoodsBean());
        bean.setGoodsList1(mGoodsBeanList1);

        ShoppingBean bean1 = new ShoppingBean();
        List<GoodsBean> mGoodsBeanList2 = new ArrayList<>();
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        mGoodsBeanList2.add(new GoodsBean());
        bean1.setGoodsList2(mGoodsBeanList2);
        // Order matters: add(1, bean1) into an empty list would throw IndexOutOfBoundsException,
        // so index 0 must be filled first.
        mShoppingBeanList.add(0, bean);
        mShoppingBeanList.add(1, bean1);
        return mShoppingBeanList;
    }

    /**
     * 订单详情洗车
     */
    public static List<OrderProcessBean> getOrderDetail() {
        // Eight default OrderProcessBean entries; only the count carries information.
        List<OrderProcessBean> list = new ArrayList<>();
        list.add(new OrderProcessBean());
        list.add(new OrderProcessBean());
        list.add(new OrderProcessBean());
        list.add(new OrderProcessBean());
        list.add(new OrderProcessBean());
        list.add(new OrderProcessBean());
        list.add(new OrderProcessBean());
        list.add(new OrderProcessBean());
        return list;
    }

    /**
     * Three default Carbean entries.
     */
    public static List<Carbean> getCarList() {
        List<Carbean> mList = new ArrayList<>();
        mList.add(new Carbean());
        mList.add(new Carbean());
        mList.add(new Carbean());
        return mList;
    }

    /**
     * Three default AddressBean entries.
     */
    public static List<AddressBean> getAddress() {
        List<AddressBean> mList = new ArrayList<>();
        mList.add(new AddressBean());
        mList.add(new AddressBean());
        mList.add(new AddressBean());
        return mList;
    }

    /**
     * Five default IntegralBean entries, unlike getIntegralList1, which fills its entries.
     */
    public static List<IntegralBean> getIntegralList0() {
        List<IntegralBean> mList = new ArrayList<>();
        mList.add(new IntegralBean());
        mList.add(new IntegralBean());
        mList.add(new IntegralBean());
        mList.add(new IntegralBean());
        mList.add(new IntegralBean());
        return mList;
    }


    /**
     * Five identical entries, each built from the same three string literals.
     */
    public static List<IntegralBean> getIntegralList1() {
        List<IntegralBean> mList = new ArrayList<>();
        mList.add(new IntegralBean("华丽的汽车坐垫", "-50", "1"));
        mList.add(new IntegralBean("华丽的汽车坐垫", "-50", "1"));
        mList.add(new IntegralBean("华丽的汽车坐垫", "-50", "1"));
        mList.add(new IntegralBean("华丽的汽车坐垫", "-50", "1"));
        mList.add(new IntegralBean("华丽的汽车坐垫", "-50", "1"));
        return mList;
    }

    /**
     * Thirty-one entries with ids "0" to "30"; each label is a one-character abbreviation followed
     * by the province name in parentheses, e.g. index 10 gives id "10" and "皖(安徽)".
     */
    public static List<CarAreaBean> getCarArea() {
        List<CarAreaBean> mList = new ArrayList<>();
        // Ids are strings, so code that needs a number must parse them; "10" sorts before "2" as
        // text.
        mList.add(new CarAreaBean("0", "京(北京)"));
        mList.add(new CarAreaBean("1", "津(天津)"));
        mList.add(new CarAreaBean("2", "沪(上海)"));
        mList.add(new CarAreaBean("3", "渝(重庆)"));
        mList.add(new CarAreaBean("4", "冀(河北)"));
        mList.add(new CarAreaBean("5", "豫(河南)"));
        mList.add(new CarAreaBean("6", "云(云南)"));
        mList.add(new CarAreaBean("7", "辽(辽宁)"));
        mList.add(new CarAreaBean("8", "黑(黑龙江)"));
        mList.add(new CarAreaBean("9", "湘(湖南)"));
        mList.add(new CarAreaBean("10", "皖(安徽)"));
        mList.add(new CarAreaBean("11", "鲁(山东)"));
        mList.add(new CarAreaBean("12", "新(新疆)"));
        mList.add(new CarAreaBean("13", "苏(江苏)"));
        mList.add(new CarAreaBean("14", "浙(浙江)"));
        mList.add(new CarAreaBean("15", "赣(江西)"));
        mList.add(new CarAreaBean("16", "鄂(湖北)"));
        mList.add(new CarAreaBean("17", "桂(广西)"));
        mList.add(new CarAreaBean("18", "甘(甘肃)"));
        mList.add(new CarAreaBean("19", "晋(山西)"));
        mList.add(new CarAreaBean("20", "蒙(内蒙古)"));
        mList.add(new CarAreaBean("21", "陕(陕西)"));
        mList.add(new CarAreaBean("22", "吉(吉林)"));
        mList.add(new CarAreaBean("23", "闽(福建)"));
        mList.add(new CarAreaBean("24", "贵(贵州)"));
        mList.add(new CarAreaBean("25", "粤(广东)"));
        mList.add(new CarAreaBean("26", "青(青海)"));
        mList.add(new CarAreaBean("27", "藏(西藏)"));
        mList.add(new CarAreaBean("28", "川(四川)"));
        mList.add(new CarAreaBean("29", "宁(宁夏)"));
        mList.add(new CarAreaBean("30", "琼(海南)"));
        return mList;
    }

    //A~Z
    public static List<CarLetterBean> getCarLetter() {
        // Twenty-six letters with ids "0" to "25"; for example "K" sits at index 10 with id "10".
        List<CarLetterBean> mList = new ArrayList<>();
        mList.add(new CarLetterBean("0", "A"));
        mList.add(new CarLetterBean("1", "B"));
        mList.add(new CarLetterBean("2", "C"));
        mList.add(new CarLetterBean("3", "D"));
        mList.add(new CarLetterBean("4", "E"));
        mList.add(new CarLetterBean("5", "F"));
        mList.add(new CarLetterBean("6", "G"));
        mList.add(new CarLetterBean("7", "H"));
        mList.add(new CarLetterBean("8", "I"));
        mList.add(new CarLetterBean("9", "J"));
        mList.add(new CarLetterBean("10", "K"));
        mList.add(new CarLetterBean("11", "L"));
        mList.add(new CarLetterBean("12", "M"));
        mList.add(new CarLetterBean("13", "N"));
        mList.add(new CarLetterBean("14", "O"));
        mList.add(new CarLetterBean("15", "P"));
        mList.add(new CarLetterBean("16", "Q"));
        mList.add(new CarLetterBean("17", "R"));
        mList.add(new CarLetterBean("18", "S"));
        mList.add(new CarLetterBean("19", "T"));
        mList.add(new CarLetterBean("20", "U"));
        mList.add(new CarLetterBean("21", "V"));
        mList.add(new CarLetterBean("22", "W"));
        mList.add(new CarLetterBean("23", "X"));
        mList.add(new CarLetterBean("24", "Y"));
        mList.add(new CarLetterBean("25", "Z"));
        return mList;
    }

    /**
     * Two entries: id "0" for sedans and id "1" for SUV/MPV.
     */
    public static List<CarModelsBean> getCarModels() {
        List<CarModelsBean> mList = new ArrayList<>();
        mList.add(new CarModelsBean("0", "轿车"));
        mList.add(new CarModelsBean("1", "SUV/MPV"));
        return mList;
    }

    /**
     * Five entries, each with an id, a name and a hex color string in #RRGGBB form.
     */
    public static List<AromatherapyBean> getAromList() {
        List<AromatherapyBean> mList = new ArrayList<>();
        mList.add(new AromatherapyBean("0", "玫瑰", "#FF3030"));
        mList.add(new AromatherapyBean("1", "薰衣草", "#FF00FF"));
        mList.add(new AromatherapyBean("2", "波斯菊", "#EEEE00"));
        mList.add(new AromatherapyBean("3", "巧克力", "#CDB7B5"));
        mList.add(new AromatherapyBean("4", "芦荟", "#5E5E5E"));
        return mList;
    }

    /**
     * Fourteen default OrderBean entries.
     */
    public static List<OrderBean> getOrderList() {
        List<OrderBean> mList = new ArrayList<>();
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        mList.add(new OrderBean());
        return mList;
    }

    /**
     * Five InsuranceBean entries built from a name only.
     */
    public static List<InsuranceBean> getInsuranceList() {
        List<InsuranceBean> mList = new ArrayList<>();
        mList.add(new InsuranceBean("车辆损失险"));
        mList.add(new InsuranceBean("第三者责任险"));
        mList.add(new InsuranceBean("车盗抢险"));
        mList.add(new InsuranceBean("自然损失险"));
        mList.add(new InsuranceBean("车载货物掉落责任险"));
        return mList;
    }

    /**
     * Uses InsuranceBean for three cosmetology labels, so this list and getInsuranceList share one
     * element type.
     */
    public static List<InsuranceBean> getCosmetologyList() {
        List<InsuranceBean> mList = new ArrayList<>();
        mList.add(new InsuranceBean("抛光"));
        mList.add(new InsuranceBean("打蜡"));
        mList.add(new InsuranceBean("封釉"));
        return mList;
    }

    /**
     * Sixteen default PrizeMemberBean entries.
     */
    public static List<PrizeMemberBean> getLotteryInfo() {
        List<PrizeMemberBean> mList = new ArrayList<>();
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        mList.add(new PrizeMemberBean());
        return mList;
    }

    /**
     * Nine default SystemMsgBean entries.
     */
    public static List<SystemMsgBean> getSystemMsgList() {
        List<SystemMsgBean> mList = new ArrayList<>();
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        mList.add(new SystemMsgBean());
        return mList;
    }

    /**
     * Nine default OrderMsgBean entries.
     */
    public static List<OrderMsgBean> getOrderMsgList() {
        List<OrderMsgBean> mList = new ArrayList<>();
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        mList.add(new OrderMsgBean());
        return mList;
    }

    /**
     * Nine default QuestionBean entries.
     */
    public static List<QuestionBean> getQuestionList() {
        List<QuestionBean> mList = new ArrayList<>();
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        mList.add(new QuestionBean());
        return mList;
    }

    /**
     * Returns an empty list, never null, so callers can call size or iterate without a null check.
     */
    public static List<OrderProcessBean> getOrderProcess() {
        List<OrderProcessBean> mList = new ArrayList<>();
        return mList;
    }
}
