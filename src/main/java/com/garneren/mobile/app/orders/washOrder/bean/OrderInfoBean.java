/*
 * Holds one order record as plain mutable fields: identifiers, int status and type codes, money
 * amounts kept as text, paired pay fields, car and cabinet location parts, member and coupon
 * details, and two lists holding StoreBean and OrderProcessBean entries. Each private field is
 * read and written from outside only through its own getter and setter, which store and return
 * values as given, with no checks, copies or derived state. Calls need no particular order. A
 * String that is never set reads null and an int reads 0, and toString flattens every field into
 * one line.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no custom writeObject or readObject, so default Java serialization writes every field;
 * the two lists serialize only when the list object and each element are serializable too, as
 * StoreBean is.
 */
public class OrderInfoBean implements Serializable {

    /**
     * Identifiers such as id, ordersn and member_id are kept as text, so comparing them compares
     * strings, not numbers: "07" and "7" differ.
     */
    private String id;
    private String cd;
    private String md;
    private String df;
    private String ordersn;
    /**
     * Because status is an int, a bean whose status was never set reads 0, and that can't be told
     * apart from a status explicitly set to 0.
     */
    private int status;
    private String member_id;
    /**
     * money, carwash, surcharge and urgentmoney are strings that nothing in this class adds or
     * parses, so a caller needing a number has to parse them first, and Double.parseDouble throws
     * on the null left by an unset field.
     */
    private String money;
    private String carwash;
    private String surcharge;
    /**
     * type and ordertype are int here, while AddOrderRequestBean carries fields with the same
     * names as strings, so moving a value between the two beans needs a conversion such as
     * Integer.parseInt, which throws on null or non-numeric text.
     */
    private int type;
    private int ordertype;
    private String beautygoods_id;
    /**
     * urgent is an int code and urgentmoney a separate string; setting one never changes the
     * other, so they can disagree if only one is updated.
     */
    private int urgent;
    private String urgentmoney;
    /**
     * redpackets_id is stored apart from the coupon name, short name and amount fields further
     * down, and no setter here fills one from another.
     */
    private String redpackets_id;
    /**
     * Pay details come in pairs, with each unsuffixed field having a twin ending in 2 (paytype,
     * paytime, paysn and paystatus); each of the eight has its own setter, and none is copied into
     * its twin.
     */
    private String paytype;
    private String paytype2;
    private String paytime;
    private String paytime2;
    private String paysn;
    private String paysn2;
    /**
     * carnumber, building, unit, floor and parking are held as separate strings that are never
     * combined or formatted here, so a caller wanting one address line has to join them itself.
     */
    private String carnumber;
    private String building;
    private String unit;
    private String floor;//楼层
    private String parking;//车位
    /**
     * commentscore is an int that defaults to 0 and commentcontent a string that defaults to null,
     * so an order never given a score reads 0 with null text.
     */
    private int commentscore;
    private String commentcontent;
    /**
     * paystatus and paystatus2 are int, unlike the String paytype and paysn pairs, so an unset
     * status reads 0 rather than null.
     */
    private int paystatus;
    private int paystatus2;
    private String businessid;//商户id
    private String cabinet_id;
    private String cabinetbox_id;
    /**
     * The location is split over the strings from province_name through cabinet_sn, each set on
     * its own, so a bean can hold some parts filled and others null.
     */
    private String province_name;//省份
    private String city_name;//城市
    private String area_name;//地区
    private String cabinet_address;//柜子地址
    private String cabinet_building;
    private String cabinet_unit;//存放单元
    private String cabinet_floor;
    private String cabinet_sn;//柜子编号
    /**
     * member_name, member_mobile and member_headpic are plain strings, and toString includes all
     * three, so logging the bean writes them out.
     */
    private String member_name;
    private String member_mobile;
    private String member_headpic;
    private String beautygoods_name;
    /**
     * store is null until setStore is called, and the getter hands back the very list it holds, so
     * adding to or removing from the returned list changes this bean.
     */
    private List<StoreBean> store;
    /**
     * waitCount is a String, not a number, so a caller comparing or adding to it has to parse it
     * first.
     */
    private String waitCount;
    /**
     * caraddress and caraddress2 are separate strings with separate setters, while
     * AddOrderRequestBean sends only a single caraddress.
     */
    private String caraddress;
    private String caraddress2;
    /**
     * orderlog follows the same rules as store: it is null until set, and the getter returns the
     * held list itself.
     */
    private List<OrderProcessBean> orderlog;
    private String redpackets_name;//优惠券名称
    private String redpackets_nickname;//优惠券简称
    private String redpackets_money;//优惠金额
    /**
     * Being an int, iscancel reads 0 until set, which by the note beside it means an order whose
     * flag was never filled shows as not cancellable.
     */
    private int iscancel;//是否可以取消订单 0 不可以 1是可以
    /**
     * cabinestatus likewise reads 0 until set, which the note beside it treats as the cabinet
     * being unusable.
     */
    private int cabinestatus;//柜子是否可以用，如果有预约显示该柜子不可用 0 不可用 1是可以

    /**
     * Strings are wrapped in single quotes and ints printed bare, and string concatenation prints
     * an unset field as null. Fields follow declaration order except caraddress and caraddress2,
     * which come after the coupon fields. The lists print through their own toString, and because
     * StoreBean does not override it, each store shows only its class name and hash code.
     */
    @Override
    public String toString() {
        return "OrderInfoBean{" +
                "id='" + id + '\'' +
                ", cd='" + cd + '\'' +
                ", md='" + md + '\'' +
                ", df='" + df + '\'' +
                ", ordersn='" + ordersn + '\'' +
                ", status=" + status +
                ", member_id='" + member_id + '\'' +
                ", money='" + money + '\'' +
                ", carwash='" + carwash + '\'' +
                ", surcharge='" + surcharge + '\'' +
                ", type=" + type +
                ", ordertype=" + ordertype +
                ", beautygoods_id='" + beautygoods_id + '\'' +
                ", urgent=" + urgent +
                ", urgentmoney='" + urgentmoney + '\'' +
                ", redpackets_id='" + redpackets_id + '\'' +
                ", paytype='" + paytype + '\'' +
                ", paytype2='" + paytype2 + '\'' +
                ", paytime='" + paytime + '\'' +
                ", paytime2='" + paytime2 + '\'' +
                ", paysn='" + paysn + '\'' +
                ", paysn2='" + paysn2 + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", building='" + building + '\'' +
                ", unit='" + unit + '\'' +
                ", floor='" + floor + '\'' +
                ", parking='" + parking + '\'' +
                ", commentscore=" + commentscore +
                ", commentcontent='" + commentcontent + '\'' +
                ", paystatus=" + paystatus +
                ", paystatus2=" + paystatus2 +
                ", businessid='" + businessid + '\'' +
                ", cabinet_id='" + cabinet_id + '\'' +
                ", cabinetbox_id='" + cabinetbox_id + '\'' +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", cabinet_address='" + cabinet_address + '\'' +
                ", cabinet_building='" + cabinet_building + '\'' +
                ", cabinet_unit='" + cabinet_unit + '\'' +
                ", cabinet_floor='" + cabinet_floor + '\'' +
                ", cabinet_sn='" + cabinet_sn + '\'' +
                ", member_name='" + member_name + '\'' +
                ", member_mobile='" + member_mobile + '\'' +
                ", member_headpic='" + member_headpic + '\'' +
                ", beautygoods_name='" + beautygoods_name + '\'' +
                ", store=" + store +
                ", waitCount='" + waitCount + '\'' +
                ", orderlog=" + orderlog +
                ", redpackets_name='" + redpackets_name + '\'' +
                ", redpackets_nickname='" + redpackets_nickname + '\'' +
                ", redpackets_money='" + redpackets_money + '\'' +
                ", caraddress='" + caraddress + '\'' +
                ", caraddress2='" + caraddress2 + '\'' +
                ", iscancel=" + iscancel +
                ", cabinestatus=" + cabinestatus +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCarwash() {
        return carwash;
    }

    public void setCarwash(String carwash) {
        this.carwash = carwash;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getBeautygoods_id() {
        return beautygoods_id;
    }

    public void setBeautygoods_id(String beautygoods_id) {
        this.beautygoods_id = beautygoods_id;
    }

    public int getUrgent() {
        return urgent;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public String getUrgentmoney() {
        return urgentmoney;
    }

    public void setUrgentmoney(String urgentmoney) {
        this.urgentmoney = urgentmoney;
    }

    public String getRedpackets_id() {
        return redpackets_id;
    }

    public void setRedpackets_id(String redpackets_id) {
        this.redpackets_id = redpackets_id;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaytype2() {
        return paytype2;
    }

    public void setPaytype2(String paytype2) {
        this.paytype2 = paytype2;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPaytime2() {
        return paytime2;
    }

    public void setPaytime2(String paytime2) {
        this.paytime2 = paytime2;
    }

    public String getPaysn() {
        return paysn;
    }

    public void setPaysn(String paysn) {
        this.paysn = paysn;
    }

    public String getPaysn2() {
        return paysn2;
    }

    public void setPaysn2(String paysn2) {
        this.paysn2 = paysn2;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public int getCommentscore() {
        return commentscore;
    }

    public void setCommentscore(int commentscore) {
        this.commentscore = commentscore;
    }

    public String getCommentcontent() {
        return commentcontent;
    }

    public void setCommentcontent(String commentcontent) {
        this.commentcontent = commentcontent;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public int getPaystatus2() {
        return paystatus2;
    }

    public void setPaystatus2(int paystatus2) {
        this.paystatus2 = paystatus2;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getCabinet_id() {
        return cabinet_id;
    }

    public void setCabinet_id(String cabinet_id) {
        this.cabinet_id = cabinet_id;
    }

    public String getCabinetbox_id() {
        return cabinetbox_id;
    }

    public void setCabinetbox_id(String cabinetbox_id) {
        this.cabinetbox_id = cabinetbox_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCabinet_address() {
        return cabinet_address;
    }

    public void setCabinet_address(String cabinet_address) {
        this.cabinet_address = cabinet_address;
    }

    public String getCabinet_building() {
        return cabinet_building;
    }

    public void setCabinet_building(String cabinet_building) {
        this.cabinet_building = cabinet_building;
    }

    public String getCabinet_unit() {
        return cabinet_unit;
    }

    public void setCabinet_unit(String cabinet_unit) {
        this.cabinet_unit = cabinet_unit;
    }

    public String getCabinet_floor() {
        return cabinet_floor;
    }

    public void setCabinet_floor(String cabinet_floor) {
        this.cabinet_floor = cabinet_floor;
    }

    public String getCabinet_sn() {
        return cabinet_sn;
    }

    public void setCabinet_sn(String cabinet_sn) {
        this.cabinet_sn = cabinet_sn;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getMember_headpic() {
        return member_headpic;
    }

    public void setMember_headpic(String member_headpic) {
        this.member_headpic = member_headpic;
    }

    public String getBeautygoods_name() {
        return beautygoods_name;
    }

    public void setBeautygoods_name(String beautygoods_name) {
        this.beautygoods_name = beautygoods_name;
    }

    public List<StoreBean> getStore() {
        return store;
    }

    /**
     * Keeps the given list itself without copying, so passing null clears the store entries, and
     * later changes to the caller's list show up in this bean.
     */
    public void setStore(List<StoreBean> store) {
        this.store = store;
    }

    public String getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(String waitCount) {
        this.waitCount = waitCount;
    }

    public String getCaraddress() {
        return caraddress;
    }

    public void setCaraddress(String caraddress) {
        this.caraddress = caraddress;
    }

    public String getCaraddress2() {
        return caraddress2;
    }

    public void setCaraddress2(String caraddress2) {
        this.caraddress2 = caraddress2;
    }

    public List<OrderProcessBean> getOrderlog() {
        return orderlog;
    }

    public void setOrderlog(List<OrderProcessBean> orderlog) {
        this.orderlog = orderlog;
    }

    public String getRedpackets_name() {
        return redpackets_name;
    }

    public void setRedpackets_name(String redpackets_name) {
        this.redpackets_name = redpackets_name;
    }

    public String getRedpackets_nickname() {
        return redpackets_nickname;
    }

    public void setRedpackets_nickname(String redpackets_nickname) {
        this.redpackets_nickname = redpackets_nickname;
    }

    public String getRedpackets_money() {
        return redpackets_money;
    }

    public void setRedpackets_money(String redpackets_money) {
        this.redpackets_money = redpackets_money;
    }

    public int getIscancel() {
        return iscancel;
    }

    public void setIscancel(int iscancel) {
        this.iscancel = iscancel;
    }

    public int getCabinestatus() {
        return cabinestatus;
    }

    public void setCabinestatus(int cabinestatus) {
        this.cabinestatus = cabinestatus;
    }

    /**
     * As a static nested class, StoreBean can be built without an outer OrderInfoBean, and its
     * Serializable marker lets the store list be written by default serialization along with the
     * parent.
     */
    public static class StoreBean implements Serializable {

        /**
         * Six private strings, each null until set; with no constructor taking arguments, an entry
         * is filled one setter at a time.
         */
        private String store_usersname;
        private String store_usersmobile;
        private String storename;
        private String storemobile;
        private String headpic;
        private String organization;

        public String getStore_usersmobile() {
            return store_usersmobile;
        }

        public void setStore_usersmobile(String store_usersmobile) {
            this.store_usersmobile = store_usersmobile;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getStoremobile() {
            return storemobile;
        }

        public void setStoremobile(String storemobile) {
            this.storemobile = storemobile;
        }

        public String getStore_usersname() {
            return store_usersname;
        }

        public void setStore_usersname(String store_usersname) {
            this.store_usersname = store_usersname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }
    }

}
