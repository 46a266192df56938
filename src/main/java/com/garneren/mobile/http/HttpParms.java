/*
 * Builds the form parameters for each server operation the app calls. Every static method creates
 * its own HttpPostParms, first sets "InterfaceID" to the operation name, then adds that
 * operation's fields through getPostBody, and returns the builder's params map for the caller to
 * send. Many builders read the logged-in member id from the CacheConfig singleton at call time, so
 * that cache must be filled before they run; a few take member ids as arguments instead. Fields
 * guarded by TextUtils.isEmpty are left out when null or zero-length, while unguarded fields are
 * passed on whatever their value.
 */
package com.garneren.mobile.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderRequestBean;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.utils.CacheConfig;

import java.util.Map;

/**
 * Every method is static, and no method reads or writes any field of this class, so builders can
 * be called in any order. A method's only outside inputs are its arguments, the CacheConfig
 * singleton and, for addOrder, the device model.
 */
public class HttpParms {
    /******************************    登录注册     *******************************/
    /**
     * 注册
     *
     * @param account
     * @param pwd
     * @param code
     * @return
     */
    public static Map<String, String> register(String account,
                                               String pwd,
                                               String code,
                                               String pushToken) {
        // A fresh builder is made on every call. All of this request's fields go into it, and its
        // params map is what the method returns.
        HttpPostParms httpPostParms = new HttpPostParms();
        // The operation name is set before any field in every builder here. The server operation
        // is chosen by this exact string, which does not always match the Java method name.
        httpPostParms.getPostBody("InterfaceID", "Register");

        httpPostParms.getPostBody("account", account);
        httpPostParms.getPostBody("password", pwd);
        // The verification code is optional here. TextUtils.isEmpty is true for null and for "",
        // so either value leaves "verifycode" out. Example: register("a", "p", null, "t") yields
        // InterfaceID, account, password and pushtoken.
        if (!TextUtils.isEmpty(code)) {
            httpPostParms.getPostBody("verifycode", code);
        }
        // Unlike login, register adds "pushtoken" without a guard, so it is sent even when the
        // token is null or empty.
        httpPostParms.getPostBody("pushtoken", pushToken);
        return httpPostParms.params;
    }


    /**
     * 获取验证码
     *
     * @param account
     * @return
     */
    public static Map<String, String> verifyCode(String account) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "VerifyCode");

        // Only the account is sent besides the operation name. No member id is read, so this works
        // before anyone is logged in.
        httpPostParms.getPostBody("account", account);
        return httpPostParms.params;
    }


    /**
     * 登录
     *
     * @param account
     * @param pwd
     * @return
     */
    public static Map<String, String> login(String account, String pwd, String pushToken) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "Login");

        httpPostParms.getPostBody("account", account);
        httpPostParms.getPostBody("password", pwd);
        // Login skips an empty push token. Example: login("a", "p", "") yields just InterfaceID,
        // account and password, three keys in all.
        if (!TextUtils.isEmpty(pushToken)) {
            httpPostParms.getPostBody("pushtoken", pushToken);
        }
        return httpPostParms.params;
    }

    /******************************    找回密码     *******************************/

    /**
     * 找回密码
     *
     * @param account
     * @param code
     * @param pwd
     * @return
     */
    public static Map<String, String> findPwd(String account, String code, String pwd) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "FindPassword");
        httpPostParms.getPostBody("account", account);
        // As in register, the code is optional. The new password is still added after it, so the
        // field order is account, verifycode if present, then password.
        if (!TextUtils.isEmpty(code)) {
            httpPostParms.getPostBody("verifycode", code);
        }
        httpPostParms.getPostBody("password", pwd);
        return httpPostParms.params;
    }

    /******************************    手势密码     *******************************/

    /**
     * 添加手势密码
     *
     * @param pwd
     * @return
     */
    public static Map<String, String> addGesturepass(String pwd) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "AddGesturepass");

        // The member id is not a parameter. It comes from CacheConfig at the moment of the call,
        // so whatever getMemberId returns then, including nothing useful before login, is what
        // gets sent.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        httpPostParms.getPostBody("password", pwd);
        return httpPostParms.params;
    }

    /**
     * 修改手势密码
     *
     * @param account
     * @param code
     * @param pwd
     * @return
     */
    public static Map<String, String> editGesturepass(String account, String code, String pwd) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "EditGesturepass");
        httpPostParms.getPostBody("account", account);
        // Unlike addGesturepass and getGesturepass, this builder identifies the user by account
        // rather than the cached member id. It adds the verification code with no emptiness check.
        httpPostParms.getPostBody("verifycode", code);
        httpPostParms.getPostBody("password", pwd);
        return httpPostParms.params;
    }

    /**
     * 获取手势密码
     *
     * @param pwd
     * @return
     */
    public static Map<String, String> getGesturepass(String pwd) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetGesturepass");

        // Sends the same two fields as addGesturepass, the cached member id and the password; only
        // the operation name differs.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        httpPostParms.getPostBody("password", pwd);
        return httpPostParms.params;
    }

    /******************************    车辆管理     *******************************/

    /**
     * 获取车辆列表
     *
     * @return
     */
    public static Map<String, String> getCarList() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetCarList");

        // The car list is scoped by the cached member id alone. No paging keys are sent.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 新增车辆信息
     *
     * @return
     */
    public static Map<String, String> addCar(Carbean carbean) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "AddCar");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        // carnumber and type are required and always added. Every other car attribute below is
        // added only when non-empty. Example: a Carbean with a car number and type set, and every
        // other getter returning null or "", yields four keys: InterfaceID, memberid, carnumber
        // and type.
        httpPostParms.getPostBody("carnumber", carbean.getCarnumber());
        httpPostParms.getPostBody("type", carbean.getType());

        // The four location fields (building, unit, floor, parking) each have their own guard, so
        // any subset of them can be sent.
        if(!TextUtils.isEmpty(carbean.getBuilding())){
            httpPostParms.getPostBody("building", carbean.getBuilding());
        }
        if(!TextUtils.isEmpty(carbean.getUnit())){
            httpPostParms.getPostBody("unit", carbean.getUnit());
        }
        if(!TextUtils.isEmpty(carbean.getFloor())){
            httpPostParms.getPostBody("floor", carbean.getFloor());
        }
        if(!TextUtils.isEmpty(carbean.getParking())){
            httpPostParms.getPostBody("parking", carbean.getParking());
        }

        // Appearance and identity fields follow, each with its own guard. An empty value leaves
        // its key out rather than sending it blank.
        if(!TextUtils.isEmpty(carbean.getColor())){
            httpPostParms.getPostBody("color", carbean.getColor());
        }
        if(!TextUtils.isEmpty(carbean.getBrand())){
            httpPostParms.getPostBody("brand", carbean.getBrand());
        }
        if(!TextUtils.isEmpty(carbean.getBrandmodel())){
            httpPostParms.getPostBody("brandmodel", carbean.getBrandmodel());
        }
        if(!TextUtils.isEmpty(carbean.getIdcard())){
            httpPostParms.getPostBody("idcard", carbean.getIdcard());
        }
        if(!TextUtils.isEmpty(carbean.getFrameid())){
            httpPostParms.getPostBody("frameid", carbean.getFrameid());
        }
        return httpPostParms.params;
    }

    /**
     * 编辑车辆信息
     *
     * @return
     */
    public static Map<String, String> editCar(Carbean carbean) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "EditCar");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        // The car is identified by carid taken from getId, which is always sent. Here carnumber
        // and type are optional too, unlike addCar, so an edit can carry only the fields that have
        // values.
        httpPostParms.getPostBody("carid", carbean.getId());
        if(!TextUtils.isEmpty(carbean.getCarnumber())){
            httpPostParms.getPostBody("carnumber", carbean.getCarnumber());
        }
        if(!TextUtils.isEmpty(carbean.getBuilding())){
            httpPostParms.getPostBody("building", carbean.getBuilding());
        }
        if(!TextUtils.isEmpty(carbean.getUnit())){
            httpPostParms.getPostBody("unit", carbean.getUnit());
        }
        if(!TextUtils.isEmpty(carbean.getFloor())){
            httpPostParms.getPostBody("floor", carbean.getFloor());
        }
        if(!TextUtils.isEmpty(carbean.getParking())){
            httpPostParms.getPostBody("parking", carbean.getParking());
        }
        if(!TextUtils.isEmpty(carbean.getColor())){
            httpPostParms.getPostBody("color", carbean.getColor());
        }
          // type sits between color and brand here but straight after carnumber in addCar. Key
          // order differs between the two builders, though each adds every key at most once.
          if(!TextUtils.isEmpty(carbean.getType())){
              httpPostParms.getPostBody("type", carbean.getType());
          }
        if(!TextUtils.isEmpty(carbean.getBrand())){
            httpPostParms.getPostBody("brand", carbean.getBrand());
        }
        if(!TextUtils.isEmpty(carbean.getBrandmodel())){
            httpPostParms.getPostBody("brandmodel", carbean.getBrandmodel());
        }
        if(!TextUtils.isEmpty(carbean.getIdcard())){
            httpPostParms.getPostBody("idcard", carbean.getIdcard());
        }
        if(!TextUtils.isEmpty(carbean.getFrameid())){
            httpPostParms.getPostBody("frameid", carbean.getFrameid());
        }

        return httpPostParms.params;
    }

    /**
     * 删除车辆信息
     *
     * @param
     * @return
     */
    public static Map<String, String> deleteCar(String carid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "DeleteCar");
        // Deletion identifies the car by carid only. No member id is attached.
        httpPostParms.getPostBody("carid", carid);
        return httpPostParms.params;
    }

    /**
     * 获取车辆类型列表
     *
     * @return
     */
    public static Map<String, String> getCarType() {
        HttpPostParms httpPostParms = new HttpPostParms();
        // Needs no arguments and no cached member; the map holds only the operation name.
        httpPostParms.getPostBody("InterfaceID", "GetCarType");
        return httpPostParms.params;
    }

    /**
     * 获取车辆品牌列表
     *
     * @return
     */
    public static Map<String, String> getCarBrand() {
        HttpPostParms httpPostParms = new HttpPostParms();
        // The operation string is sent exactly as written here. Changing its spelling changes
        // which operation is requested.
        httpPostParms.getPostBody("InterfaceID", "GetCarBran");
        return httpPostParms.params;
    }

    /**
     * 获取车辆型号列表
     *
     * @return
     */
    public static Map<String, String> getCarModel(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetCarModel");
        // The id argument goes under the key "carbrand_id".
        httpPostParms.getPostBody("carbrand_id", id);
        return httpPostParms.params;
    }

    /******************************    账户     *******************************/

    /**
     * 添加地址
     *
     * @return
     */
    public static Map<String, String> addAddress(AddressAddRequestBean bean) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "AddAddress");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        // Province and city ids, address, name and mobile are always sent. Only area_id may be
        // dropped. Example: a bean whose getArea_id returns "" yields memberid, province_id,
        // city_id, address, name and mobile besides InterfaceID.
        httpPostParms.getPostBody("province_id", bean.getProvince_id());
        httpPostParms.getPostBody("city_id", bean.getCity_id());
        if(!TextUtils.isEmpty(bean.getArea_id())){
            httpPostParms.getPostBody("area_id", bean.getArea_id());
        }
        httpPostParms.getPostBody("address", bean.getAddress());
        httpPostParms.getPostBody("name", bean.getName());
        httpPostParms.getPostBody("mobile", bean.getMobile());
        return httpPostParms.params;
    }

    /**
     * 修改地址
     *
     * @return
     */
    public static Map<String, String> editAddress(AddressAddRequestBean bean) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "EditAddress");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        // Editing uses the same fields as addAddress, plus the address record id here and the
        // iscommon flag at the end.
        httpPostParms.getPostBody("id", bean.getId());
        httpPostParms.getPostBody("province_id", bean.getProvince_id());
        httpPostParms.getPostBody("city_id", bean.getCity_id());
        if(!TextUtils.isEmpty(bean.getArea_id())){
            httpPostParms.getPostBody("area_id", bean.getArea_id());
        }
        httpPostParms.getPostBody("address", bean.getAddress());
        httpPostParms.getPostBody("name", bean.getName());
        httpPostParms.getPostBody("mobile", bean.getMobile());
        // Concatenating with "" turns whatever getIscommon returns into its string form before it
        // is passed on.
        httpPostParms.getPostBody("iscommon", bean.getIscommon()+"");
        return httpPostParms.params;
    }

    /**
     * 获取地址列表
     *
     * @return
     */
    public static Map<String, String> getAddressList() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetAddressList");

        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }


    /**
     * 根据ID获取地址
     *
     * @return
     */
    public static Map<String, String> GetAddressById(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetAddressById");
        // Looks up by record id alone and sends no member id.
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }

    /**
     * 根据ID删除地址
     *
     * @return
     */
    public static Map<String, String> deleteAddressById(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "DeleteAddressById");
        // Deletion also sends only the record id.
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }

    /**
     * 获取常用地址
     *
     * @return
     */
    public static Map<String, String> getCommonAddress() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetCommonAddress");
        // Like getAddressList, this sends just the cached member id.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }


    /**
     * 获取个人信息
     *
     * @return
     */
    public static Map<String, String> getUserInfo() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetMyProfile");
        // Here the cached member id is converted to text by concatenation before being passed,
        // unlike most builders, which pass getMemberId's result directly.
        httpPostParms.getPostBody("memberid",CacheConfig.getInst().getMemberId()+"");
        return httpPostParms.params;
    }

    /**
     * 获得附近小区
     *
     * @param longitude
     * @param latitude
     * @return
     */
    public static Map<String, String> getRecentVillage(String longitude, String latitude) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetRecentVillage");

        // Both coordinates are passed as strings, longitude first, with no guard. A null
        // coordinate is handed to getPostBody as is.
        httpPostParms.getPostBody("longitude", longitude);
        httpPostParms.getPostBody("latitude", latitude);
        return httpPostParms.params;
    }

    /**
     * 修改用户信息
     *
     * @param name
     * @param
     * @return
     */
    public static Map<String, String> editMembe(String name, String headpic,String ban) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "EditMember");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId()+"");

        // Each of name, headpic and ban is optional, so one builder serves partial profile edits.
        // Example: editMembe("N", null, "") yields InterfaceID, memberid and name only.
        if (!TextUtils.isEmpty(name)) {
            httpPostParms.getPostBody("name", name);
        }
        if (!TextUtils.isEmpty(headpic)) {
            httpPostParms.getPostBody("headpic", headpic);
        }
        if (!TextUtils.isEmpty(ban)) {
            httpPostParms.getPostBody("ban", ban);
        }
        return httpPostParms.params;
    }
    /**
     * 优惠券列表
     *
     * @return
     */
    public static Map<String, String> getRedpacketsList() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetRedpacketsList");
        // Puts the empty string in front instead of behind; the result is the same string
        // conversion as in getUserInfo.
        httpPostParms.getPostBody("memberid", "" + CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /******************************    美护商品     *******************************/

    /**
     * 获取美护商品列表
     *
     * @return
     */
    public static Map<String, String> getCosmetologyList() {
        HttpPostParms httpPostParms = new HttpPostParms();
        // Sends only the operation name. It takes no arguments and reads no cache.
        httpPostParms.getPostBody("InterfaceID", "GetBeautyGoodsList");
        return httpPostParms.params;
    }

    /**
     * 获取美护信息详细
     *
     * @param id
     * @return
     */
    public static Map<String, String> getCosmetology(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetCosmetology");
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }

    /**
     * 美护订单
     *
     * @return
     */
    public static Map<String, String> beautyOrderAdd(String type, String project, String content, String carId, String mobile) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "BeautyOrderAdd");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        httpPostParms.getPostBody("type", type);
        httpPostParms.getPostBody("project", project);
        // content is the only optional field in this order. Type, project, car and mobile are
        // always added.
        if(!TextUtils.isEmpty(content)){
            httpPostParms.getPostBody("content", content);
        }
        // The carId argument is sent under the key "carnumber", not "carid".
        httpPostParms.getPostBody("carnumber", carId);
        httpPostParms.getPostBody("mobile", mobile);
        return httpPostParms.params;
    }

    /******************************    购买和支付    *******************************/

    /**
     * 获取最新价格
     *
     * @param carType
     * @return
     */
    public static Map<String, String> getPrice(String carType) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetPrice");
        // The carType argument goes under the lowercase key "cartype".
        httpPostParms.getPostBody("cartype", carType);
        return httpPostParms.params;
    }

    /**
     * 加急价格
     *
     * @return
     */
    public static Map<String, String> getUrgent() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetUrgent");
        return httpPostParms.params;
    }

    /**
     * 添加洗车订单
     *
     * @return
     */
    public static Map<String, String> addOrder(AddOrderRequestBean bean) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "AddOrder");

        // addOrder sends no member id. carid, ordertype, urgent and caraddress are always added,
        // while beautygoodsid and type are added only when non-empty.
        httpPostParms.getPostBody("carid",bean.getCarid());
        httpPostParms.getPostBody("ordertype",bean.getOrdertype());
        httpPostParms.getPostBody("urgent",bean.getUrgent());
        // The value is the device model string from Build.MODEL followed by the fixed literal
        // ",1.0.4". Example: a model of "X1" gives "X1,1.0.4". The suffix is not read from
        // anywhere else, so it only changes if this line is edited.
        httpPostParms.getPostBody("systemInfo",android.os.Build.MODEL+",1.0.4");
        // Writes the same literal to the log at error level under the tag "tag" every time an
        // order is built. It has no effect on the returned parameters.
        Log.e("tag","1.0.4");
        if(!TextUtils.isEmpty(bean.getBeautygoodsid())){
            httpPostParms.getPostBody("beautygoodsid",bean.getBeautygoodsid());
        }
        if(!TextUtils.isEmpty(bean.getType())){
            httpPostParms.getPostBody("type",bean.getType());
        }
        // caraddress is added last and without a guard, after the optional fields.
        httpPostParms.getPostBody("caraddress",bean.getCaraddress());
        return httpPostParms.params;
    }

    /**
     * 获取订单列表
     *
     * @return
     */
    public static Map<String, String> getOrder(String type,
                                               String start,
                                               String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetOrder");
        // Paging follows the convention used throughout: the start argument becomes "index" and
        // the limit argument becomes "number". None of the four fields is guarded, and the member
        // id is added last.
        httpPostParms.getPostBody("type", type);
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }


    /**
     * 获取订单详情
     *
     * @param orderid
     * @return
     */
    public static Map<String, String> getOrderInfo(String orderid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetOrderInfo");

        // Order details, cancellation and deletion each send only the orderid under their own
        // operation name.
        httpPostParms.getPostBody("orderid", orderid);
        return httpPostParms.params;
    }

    /**
     * 取消订单
     *
     * @param orderid
     * @return
     */
    public static Map<String, String> cancelOrder(String orderid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "CancelOrder");

        httpPostParms.getPostBody("orderid", orderid);
        return httpPostParms.params;
    }

    /**
     * 删除订单
     *
     * @param orderid
     * @return
     */
    public static Map<String, String> deleteOrder(String orderid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        // The operation string is "OrderDelete", with the noun first, unlike "CancelOrder" above.
        // Look operations up by this string rather than by the method name.
        httpPostParms.getPostBody("InterfaceID", "OrderDelete");

        httpPostParms.getPostBody("orderid", orderid);
        return httpPostParms.params;
    }

    /******************************    易洁类    *******************************/

    /**
     * 获得附近商户
     *
     * @param longitude
     * @param latitude
     * @return
     */
    public static Map<String, String> getRecentBusiness(String longitude, String latitude) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetRecentBusiness");

        // Same coordinate layout as getRecentVillage, under a different operation name.
        httpPostParms.getPostBody("longitude", longitude);
        httpPostParms.getPostBody("latitude", latitude);
        return httpPostParms.params;
    }

    /**
     * 易洁支付订单
     *
     * @return
     */
    public static Map<String, String> easyPay(String type,
                                              String money,
                                              String business_id,
                                              String member_id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "EasyPay");

        // All four arguments are required. The member id comes from the caller under the key
        // "member_id" with an underscore, not from CacheConfig under "memberid".
        httpPostParms.getPostBody("type", type);
        httpPostParms.getPostBody("money", money);
        httpPostParms.getPostBody("business_id", business_id);
        httpPostParms.getPostBody("member_id", member_id);
        return httpPostParms.params;
    }

    /******************************   易洁订单类   *******************************/

    /**
     * 易洁订单列表
     *
     * @param memberid
     * @param start
     * @param limit
     * @return
     */
    public static Map<String, String> getEasyOrder(String memberid,
                                                   String start,
                                                   String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetEasyOrder");
        // The member id is supplied by the caller here rather than read from the cache. Paging
        // uses the usual index/number keys.
        httpPostParms.getPostBody("memberid", memberid);
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        return httpPostParms.params;
    }

    /**
     * 支付
     *
     * @param packetsid
     * @param orderid
     * @param type
     * @return
     */
    public static Map<String, String> pay(String packetsid, String orderid, String type,String moneytype) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "Pay");
        // Payment uses the cached member id. The coupon id (packetsid, sent as "redpackets_id")
        // and moneytype are optional, while orderid and type are always sent. Example: pay(null,
        // "O", "T", "") yields InterfaceID, memberid, orderid and type.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        if (!TextUtils.isEmpty(packetsid)) {
            httpPostParms.getPostBody("redpackets_id", packetsid);
        }
        httpPostParms.getPostBody("orderid", orderid);
        httpPostParms.getPostBody("type", type);
        if (!TextUtils.isEmpty(moneytype)) {
            httpPostParms.getPostBody("moneytype", moneytype);
        }
        return httpPostParms.params;
    }

    /**
     * 获取未支付订单
     *
     * @return
     */
    public static Map<String, String> getUnpaidOrder() {
        HttpPostParms httpPostParms = new HttpPostParms();
        // This operation name starts with a lowercase letter, and it is sent exactly as written.
        httpPostParms.getPostBody("InterfaceID", "getUnpaidOrder");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 评论订单
     *
     * @param orderId
     * @param commentscore
     * @param commentcontent
     * @return
     */
    public static Map<String, String> commentOrder(String orderId,
                                                   String commentscore,
                                                   String commentcontent) {
        HttpPostParms httpPostParms = new HttpPostParms();
        // Rating and text are each optional, so a comment can carry a score alone, text alone or
        // neither. The orderid is always sent and no member id is attached.
        httpPostParms.getPostBody("InterfaceID", "CommentOrder");
        httpPostParms.getPostBody("orderid", orderId);
        if (!TextUtils.isEmpty(commentscore)) {
            httpPostParms.getPostBody("commentscore", commentscore);
        }
        if (!TextUtils.isEmpty(commentcontent)) {
            httpPostParms.getPostBody("commentcontent", commentcontent);
        }
        return httpPostParms.params;
    }

    /******************************   轮播图   *******************************/
    /**
     * 获取轮播图
     *
     * @return
     */
    public static Map<String, String> getCarouselList() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "Slide");
        // A fixed "type" value is sent. getBanner uses the same "Slide" operation but sends
        // village, belong and paging keys instead of type.
        httpPostParms.getPostBody("type", "1");
        return httpPostParms.params;
    }

    /******************************    商城返利     *******************************/

    /**
     * 商城商品模糊搜索
     *
     * @param keyWords
     * @param start
     * @param limit
     * @return
     */
    public static Map<String, String> goodsGetKeywords(String keyWords, String start, String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GoodsGetKeywords");
        // Keywords are always sent and paging is optional. Example: goodsGetKeywords("k", null,
        // null) yields just InterfaceID and keywords.
        httpPostParms.getPostBody("keywords", keyWords);
        if(!TextUtils.isEmpty(start)){
            httpPostParms.getPostBody("index", start);
        }
        if(!TextUtils.isEmpty(limit)){
            httpPostParms.getPostBody("number", limit);
        }
        return httpPostParms.params;
    }

    /**
     * 获取分类
     *
     * @return
     */
    public static Map<String, String> getGoodsClass() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetGoodsClass");
        return httpPostParms.params;
    }

    /**
     * 获取推荐商品列表
     *
     * @param start
     * @param limit
     * @return
     */
    public static Map<String, String> getRecommendGoods(String start, String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetRecommendGoods");
        // Both paging keys are optional here, so getRecommendGoods(null, null) sends only the
        // operation name. getHotGoods below follows the same pattern.
        if(!TextUtils.isEmpty(start)){
            httpPostParms.getPostBody("index", start);
        }
        if(!TextUtils.isEmpty(limit)){
            httpPostParms.getPostBody("number", limit);
        }
        return httpPostParms.params;
    }

    /**
     * 获取热门商品列表
     *
     * @return
     */
    public static Map<String, String> getHotGoods(String start, String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetHotGoods");
        if(!TextUtils.isEmpty(start)){
            httpPostParms.getPostBody("index", start);
        }
        if(!TextUtils.isEmpty(limit)){
            httpPostParms.getPostBody("number", limit);
        }
        return httpPostParms.params;
    }

    /**
     * 根据分类获取商品列表
     *
     * @param id
     * @return
     */
    public static Map<String, String> getGoodsForClass(String id, String start, String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetGoodsForClass");
        // Unlike the other goods lists, this builder adds index and number without a guard. Empty
        // paging values are therefore passed on rather than dropped.
        httpPostParms.getPostBody("classid", id);
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        return httpPostParms.params;
    }

    /**
     * 获取商品详情
     *
     * @param id
     * @return
     */
    public static Map<String, String> getGoods(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetGoods");
        httpPostParms.getPostBody("goodsid", id);
        return httpPostParms.params;
    }

    /**
     * 积分记录
     *
     * @return
     */
    public static Map<String, String> integralLog(String type,String start, String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "IntegralLog");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        // type and both paging values are unguarded. The cached member id is added first.
        httpPostParms.getPostBody("type", type);
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        return httpPostParms.params;
    }

    /**
     * 积分订单列表
     *
     * @return
     */
    public static Map<String, String> getIOrder(String start, String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetIOrder");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        return httpPostParms.params;
    }

    /**
     * 添加积分订单
     *
     * @return
     */
    public static Map<String, String> addIOrder(String goodsid, AddressAddRequestBean bean) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "AddIOrder");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        // Reuses the address bean but takes only its location and contact fields; id and iscommon
        // are not read. Unlike addAddress, area_id is added even when empty.
        httpPostParms.getPostBody("goods_id", goodsid);
        httpPostParms.getPostBody("province_id", bean.getProvince_id());
        httpPostParms.getPostBody("city_id", bean.getCity_id());
        httpPostParms.getPostBody("area_id", bean.getArea_id());
        httpPostParms.getPostBody("address", bean.getAddress());
        httpPostParms.getPostBody("name", bean.getName());
        httpPostParms.getPostBody("mobile", bean.getMobile());
        return httpPostParms.params;
    }

    /**
     * 积分订单详情
     *
     * @param id
     * @return
     */
    public static Map<String, String> getIOrderInfo(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetIOrderInfo");
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }

    /**
     * 抽奖页面
     * @return
     */
    public static Map<String, String> raffleShow() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "RaffleShow");
        // raffleShow and raffle below build identical maps apart from the operation name.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }
    /**
     * 抽奖
     * @return
     */

    public static Map<String, String> raffle() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "Raffle");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }
    /**
     * 抽奖订单列表
     * @return
     */

    public static Map<String, String> raffleOrderList(String start, String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "RaffleOrderList");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        // Paging keys are added without guards after the cached member id.
        httpPostParms.getPostBody("index",start);
        httpPostParms.getPostBody("number",limit);
        return httpPostParms.params;
    }
    /**
     * 抽奖订单详情
     * @return
     */

    public static Map<String, String> raffleOrderdetails(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "RaffleOrderdetails");
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }
    /**
     * 获取到的奖品填写地址
     * @return
     */

    public static Map<String, String> raffleOrderupdate(String id,AddressAddRequestBean bean,String status) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "RaffleOrderupdate");

        // The raffle order is identified by the id argument, and no member id is sent. Address
        // fields come from the bean as in addIOrder, including an unguarded area_id, and status is
        // added last.
        httpPostParms.getPostBody("id", id);
        httpPostParms.getPostBody("province_id", bean.getProvince_id());
        httpPostParms.getPostBody("city_id", bean.getCity_id());
        httpPostParms.getPostBody("area_id", bean.getArea_id());
        httpPostParms.getPostBody("address", bean.getAddress());
        httpPostParms.getPostBody("name", bean.getName());
        httpPostParms.getPostBody("mobile", bean.getMobile());
        httpPostParms.getPostBody("status", status);
        return httpPostParms.params;
    }

    /**
     * 意见反馈
     *
     * @param content
     * @return
     */
    public static Map<String, String> reportAdd(String belong, String content) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "ReportAdd");
        // Feedback always carries the cached member id plus both arguments, none of them guarded.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        httpPostParms.getPostBody("belong", belong);
        httpPostParms.getPostBody("content", content);
        return httpPostParms.params;
    }
    /**
     * 获取单页内容
     * @return
     */
    public static Map<String, String> appPager(String type) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "AppPager");
        // The type argument is passed through unchanged; this builder reads nothing from the
        // cache.
        httpPostParms.getPostBody("type", type);
        return httpPostParms.params;
    }

    /**
     * @param type
     * @return
     */
    public static Map<String, String> getBeauty(String type) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetBeauty");
        // Same shape as appPager: the operation name plus a single type value.
        httpPostParms.getPostBody("type",type);
        return httpPostParms.params;
    }

    /**
     * 保险
     * @return
     */
    public static Map<String, String> getInsurance() {
        HttpPostParms httpPostParms = new HttpPostParms();
        // No fields besides the operation name.
        httpPostParms.getPostBody("InterfaceID", "GetInsurance");
        return httpPostParms.params;
    }

    /**
     * 根据上级id获取地区列表
     * @return GetAreaByPid
     */
    public static Map<String, String> getAreaByPid(String pid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetAreaByPid");
        // The argument is sent under the key "pid". getAreaById below takes the same shape but
        // uses the key "id".
        httpPostParms.getPostBody("pid", pid);
        return httpPostParms.params;
    }
    /**
     * 根据id获取地址信息
     * @return
     */
    public static Map<String, String> getAreaById(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetAreaById");
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }


    /**
     * 获取首页信息数量
     * @return
     */
    public static Map<String, String> noticeNumber() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "NoticeNumber");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        // The cached village is cast to VillageBean, so a cached object of any other class would
        // throw ClassCastException here. A null cache is allowed.
        VillageBean bean = (VillageBean) CacheConfig.getInst().getCurVillage();
        // When no village is cached, the literal "0" is sent instead of failing. Example: with
        // getCurVillage returning null, the map holds InterfaceID, memberid and villageid "0".
        httpPostParms.getPostBody("villageid", bean == null ? "0" : bean.getId());
        return httpPostParms.params;
    }

    /**
     * 获取首页信息列表
     * @return
     */
    public static Map<String, String> noticeList(String type,String start,String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "NoticeList");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        // type and paging are all unguarded. The member id comes from the cache.
        httpPostParms.getPostBody("type", type);
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        return httpPostParms.params;
    }

    /**
     * 获取首页信息信息
     * @return
     */
    public static Map<String, String> noticeShow(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "NoticeShow");
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        // Sends both the cached member id and the notice id.
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }

    /**
     * 获取城市列表
     * @return
     */
    public static Map<String, String> getAllCity() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetAllCity");
        return httpPostParms.params;
    }

    /**
     * 根据城市id获取小区列表
     * @return GetVillageByCity
     */
    public static Map<String, String> getVillageByCity(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetVillageByCity");
        // The city id goes under the generic key "id".
        httpPostParms.getPostBody("id", id);
        return httpPostParms.params;
    }

    /**getBanner
     * 获取轮播图
     * @return
     */
    public static Map<String, String> getBanner(String villageid,String belong,String start,String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        // Shares the "Slide" operation with getCarouselList but passes village, belong and paging,
        // all unguarded.
        httpPostParms.getPostBody("InterfaceID", "Slide");
        httpPostParms.getPostBody("villageid", villageid);
        httpPostParms.getPostBody("belong", belong);
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        return httpPostParms.params;
    }

    /**
     * 获取最新订单
     * @return
     */
    public static Map<String, String> getNewOrder() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetNewOrder");
        // Needs only the cached member id.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 获取活动列表
     * @return
     */
    public static Map<String, String> getActivityList(String villageid,String belong,String start,String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetActivityList");
        httpPostParms.getPostBody("villageid", villageid);
        // belong is optional for activity lists, while villageid and paging are always sent. The
        // cached member id is added last.
        if(!TextUtils.isEmpty(belong)){
            httpPostParms.getPostBody("belong", belong);
        }
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 活动详情
     * @return
     */
    public static Map<String, String> getActiveShow(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetActivity");
        // The activity id and the cached member id are both sent.
        httpPostParms.getPostBody("id", id);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 获取管理员电话
     * @return
     */
    public static Map<String, String> getPhone(String id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetManagerMobile");
        // The id argument is sent as "villageid".
        httpPostParms.getPostBody("villageid", id);
        return httpPostParms.params;
    }

    /**
     * 获取社区分类
     * @return GetArticleClass
     */
    public static Map<String, String> getArticleClass() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetArticleClass");
        return httpPostParms.params;
    }

    /**
     * 获取社区列表
     * @return
     */
    public static Map<String, String> getArticleList(String villageid,String belong,String classid,String keywords,String start,String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetArticleList");
        httpPostParms.getPostBody("villageid", villageid);
        // belong, classid and keywords are each optional filters. Example: getArticleList("v",
        // null, "", "k", "0", "10") yields InterfaceID, villageid, keywords, index, number and
        // memberid.
        if(!TextUtils.isEmpty(belong)){
            httpPostParms.getPostBody("belong", belong);
        }
        if(!TextUtils.isEmpty(classid)){
            httpPostParms.getPostBody("classid", classid);
        }
        if(!TextUtils.isEmpty(keywords)){
            httpPostParms.getPostBody("keywords", keywords);
        }
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 读取文章列表
     * @return GetArticleList2
     */
    public static Map<String, String> getArticleList2(String villageid,String classid,String keywords,String start,String limit) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetArticleList2");

        // Same as getArticleList but with no belong filter and a different operation name.
        httpPostParms.getPostBody("villageid", villageid);
        if(!TextUtils.isEmpty(classid)){
            httpPostParms.getPostBody("classid", classid);
        }
        if(!TextUtils.isEmpty(keywords)){
            httpPostParms.getPostBody("keywords", keywords);
        }
        httpPostParms.getPostBody("index", start);
        httpPostParms.getPostBody("number", limit);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }
    /**
     * 点赞 取消点赞
     * @return ArticlePraiseOrLikes
     */
    public static Map<String, String> articlePraiseOrLikes(String id,String type) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "ArticlePraiseOrLikes");

        // Both arguments are unguarded, and type is passed through unchanged. The cached member id
        // is attached.
        httpPostParms.getPostBody("id", id);
        httpPostParms.getPostBody("type", type);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 读取文章
     * @return getArticle
     */

    public static Map<String, String> getArticle(String articleid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetArticle");

        // Here the article id goes under "articleid", whereas getCommentList and addConment send
        // it under "id".
        httpPostParms.getPostBody("articleid", articleid);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }
    /**
     * 读取文章评论
     * @return GetCommentList
     */
    public static Map<String, String> getCommentList(String articleid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetCommentList");

        // The articleid argument is sent as "id", and no member id is attached.
        httpPostParms.getPostBody("id", articleid);
        return httpPostParms.params;
    }

    /**
     * 发表评论
     * @return addConment
     */
    public static Map<String, String> addConment(String articleid,String content) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "AddConment");

        // The comment also goes under "id", along with its content and the cached member id.
        // Neither field is guarded.
        httpPostParms.getPostBody("id", articleid);
        httpPostParms.getPostBody("content", content);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /**
     * 获取服务大厅信息
     * @return
     */
    public static Map<String, String> getStoreInfo(String villageid) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetStoreInfo");

        // The village id is the only field besides the operation name.
        httpPostParms.getPostBody("villageid", villageid);

        return httpPostParms.params;
    }

    /**
     *  获取美护加急价格
     * @return
     */
    public static Map<String, String> getBeautyUrgent() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetBeautyUrgent");
        return httpPostParms.params;
    }

    /******************************    派件     *******************************/
    public static Map<String, String> open(String village_id,
                                           String action,
                                           String cabinet_sn,
                                           String orderid,
                                           String type) {
        // None of the five values is guarded or read from the cache. Every one comes from the
        // caller and is passed under its own parameter name.
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "Open");

        httpPostParms.getPostBody("village_id",village_id);
        httpPostParms.getPostBody("action",action);
        httpPostParms.getPostBody("cabinet_sn",cabinet_sn);
        httpPostParms.getPostBody("orderid",orderid);
        httpPostParms.getPostBody("type",type);

        return httpPostParms.params;
    }

    /**
     * Sends the same five fields as open, in the same order, plus cabinet_id and cabinetbox_id,
     * under the "QROpen" operation.
     */
    public static Map<String, String> qROpen(String village_id,
                                             String action,
                                             String cabinet_sn,
                                             String orderid,
                                             String type,
                                             String cabinet_id,
                                             String cabinetbox_id) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "QROpen");

        httpPostParms.getPostBody("village_id",village_id);
        httpPostParms.getPostBody("action",action);
        httpPostParms.getPostBody("cabinet_sn",cabinet_sn);
        httpPostParms.getPostBody("orderid",orderid);
        httpPostParms.getPostBody("type",type);
        httpPostParms.getPostBody("cabinet_id",cabinet_id);
        httpPostParms.getPostBody("cabinetbox_id",cabinetbox_id);

        return httpPostParms.params;
    }


    /******************************    我的收藏     *******************************/

    /**
     * 我的收藏
     * @return
     */
    public static Map<String, String> getCollection() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetCollection");
        // Needs only the cached member id.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        return httpPostParms.params;
    }

    /******************************    支付结果     *******************************/
    public static Map<String, String> getPayResult(String orderid, String action) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetPayResult");
        // action is added before orderid, and the cached member id comes last.
        httpPostParms.getPostBody("action",action);
        httpPostParms.getPostBody("orderid", orderid);
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        return httpPostParms.params;
    }

    /******************************    4002     *******************************/
    public static Map<String, String> get4002() {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "Get4002");
        // Sends only the operation name and the cached member id.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        return httpPostParms.params;
    }
    /******************************    单页面     *******************************/
    public static Map<String, String> getSinglePage(String type) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "GetSinglePage");
        httpPostParms.getPostBody("type", type);
        // The type argument and the cached member id are both sent.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());

        return httpPostParms.params;
    }

    /******************************    退款     *******************************/
    public static Map<String, String> payRefund(String orderid, String paytype) {
        HttpPostParms httpPostParms = new HttpPostParms();
        httpPostParms.getPostBody("InterfaceID", "PayRefund");
        // A refund carries the cached member id, the orderid and the paytype, none of them
        // guarded.
        httpPostParms.getPostBody("memberid", CacheConfig.getInst().getMemberId());
        httpPostParms.getPostBody("orderid", orderid);
        httpPostParms.getPostBody("paytype", paytype);

        return httpPostParms.params;
    }

}
