/*
 * Wraps one ACache behind a lazily created shared object and offers pairs of save and get methods,
 * each pair tied to one fixed string key. The four String savers (account, car number, password,
 * token) pass text straight to put and are read back with getAsString. Every other saver casts its
 * argument to Serializable before put, and its getter reads with getAsObject, some then casting to
 * String or VillageBean. All callers go through getInst, so a value saved on one screen is read by
 * key on another, and clearInfoCach drops the whole cache at once.
 */
package com.garneren.mobile.utils;

import com.selredex.lcommon.BaseApplication;
import com.selredex.lcommon.cache.ACache;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.user.bean.AreaBean;

import java.io.Serializable;
import java.util.List;

/**
 * Every save and get pair must use the same key text, because the key is written out twice rather
 * than shared as a constant.
 */
public class CacheConfig {
    /**
     * Built once per instance from the application context, so BaseApplication.getAppContext must
     * already return a context when getInst first runs.
     */
    private ACache mACache = ACache.get(BaseApplication.getAppContext());
    private boolean isLogin;
    /**
     * Creates the instance on the first call and returns that same object afterwards; since inst
     * is public, anything that assigns it changes what later calls return.
     */
    public static CacheConfig getInst(){
        if(inst==null){
            inst = new CacheConfig();
        }
        return inst;
    }
    /**
     * Null until getInst first runs; holds the one instance all screens share.
     */
    public static CacheConfig inst = null;
    //用户名保存
    public void saveAccount(String account){
        mACache.put("account",account);
    }
    public String getAccount(){
        return   mACache.getAsString("account");
    }
    //车牌保存
    public void saveCarNum(String car){
        mACache.put("carnum",car);
    }
    public String getCarNum(){
        return   mACache.getAsString("carnum");
    }
    //密码保存
    public void savePWD(String account){
        // The key is "password" whatever the parameter is called; getPWD reads the same key.
        mACache.put("password",account);
    }
    public String getPWD(){
        return   mACache.getAsString("password");
    }
    //token 保存
    public void saveToken(String token){
        mACache.put("token",token);
    }
    public String getToken(){
        return   mACache.getAsString("token");
    }

    /*
        保存page,跳转用，值为bean类型
     */
    public void saveFrom(Object from){
        // The cast throws ClassCastException when the argument does not implement Serializable;
        // the same holds for every Object-taking saver below, so only serializable beans and
        // values can be stored.
        mACache.put("from",(Serializable)from);
    }
    public Object getFrom(){
       // Comes back as a plain Object, so the caller must cast it to the type that was saved.
       return   mACache.getAsObject("from");
    }

    //用户注销清缓存
    public void clearInfoCach(){
        // Hands the whole cache to clear instead of removing single keys, so it affects every key
        // this class writes, not only login data.
        mACache.clear();
    }
    //订单页面添加车辆保存
    public void saveAddCarFrom(Object o){
        mACache.put("AddCarFrom",(Serializable)o);
    }
    public Object getAddCarFrom(){
      return   mACache.getAsObject("AddCarFrom");
    }
     //我的车的页面点击车
    public void saveAromChecked(Object o){
        // The key is "oderArom", spelled as written; getAromChecked must use the identical text.
        mACache.put("oderArom",(Serializable)o);
    }
    public Object getAromChecked(){
        return   mACache.getAsObject("oderArom");
    }

    //会员id
    public void saveMemberId(Object o){
        mACache.put("memberid",(Serializable)o);
    }
    public String getMemberId(){
        // The cast succeeds only if a String was saved; saveMemberId takes any Serializable, so
        // saving an Integer 5 makes this throw ClassCastException, while a null lookup result
        // passes through the cast unchanged.
        return   (String) mACache.getAsObject("memberid");
    }

    //商品id
    public void saveGoodsId(Object o){
        mACache.put("goodsid",(Serializable)o);
    }
    public Object getGoodsId(){
        return   mACache.getAsObject("goodsid");
    }
    //订单id
    public void saveOrderId(Object o){
        mACache.put("orderid",(Serializable)o);
    }
    public Object getOrderId(){
        return   mACache.getAsObject("orderid");
    }
    //商品类型id
    public void saveGoodsClassId(Object o){
        mACache.put("goodsclassid",(Serializable)o);
    }
    public Object getGoodsClassId(){
        return   mACache.getAsObject("goodsclassid");
    }
    //城市
    //国
    public void cacheCountry(List<AreaBean> mCountryList){
        // An ArrayList<AreaBean> passes this cast because ArrayList implements Serializable; a
        // list type that does not implement it throws here.
        mACache.put("mCountryList",(Serializable)mCountryList);
    }
    //省
    public void cacheProvince(List<AreaBean> mProvinceList){
        mACache.put("mProvinceList",(Serializable)mProvinceList);
    }
    //市
    public void cacheCity(List<AreaBean> mCityList){
        mACache.put("mCityList",(Serializable)mCityList);
    }
    public Object getCountry(){
       // Returns Object, so the caller casts back to List<AreaBean> without a compile-time check.
       return   mACache.getAsObject("mCountryList");
    }
    public Object getProvince(){
        return   mACache.getAsObject("mProvinceList");
    }
    public Object getCity(){
        return   mACache.getAsObject("mCityList");
    }
    //搜索关键字
    public void saveSearchKeyWors(Object o){
        mACache.put("saveSearchKeyWors",(Serializable)o);
    }
    public Object getSearchKeyWors(){
       return mACache.getAsObject("saveSearchKeyWors");
    }
    //总价格
    public  void saveTotalMoney(Object o){
        mACache.put("totalMoney",(Serializable)o);
    }
    public Object getTotalMoney(){
      return  mACache.getAsObject("totalMoney");
    }
    //carBean
    public void saveCarBean(Object o){
        mACache.put("carBean",(Serializable)o);
    }
    public Object getCarBean(){
        return mACache.getAsObject("carBean");
    }
    //存钥匙柜的id
    public void saveKeycabinetid(Object o){
        mACache.put("keycabinetid",(Serializable)o);
    }
    public Object getKeycabinetid(){
        return mACache.getAsObject("keycabinetid");
    }
    //自助洗车机和洗车工id
    public void saveExchagerId(Object o){
        mACache.put("exchagerId",(Serializable)o);
    }
    public Object getExchagerId(){
        return mACache.getAsObject("exchagerId");
    }
    //用户名
    public void saveUserName(Object o){
        mACache.put("userName",(Serializable)o);
    }
    public String getUserName(){
       // Like getMemberId, this needs a String to have been saved under "userName".
       return (String) mACache.getAsObject("userName");
    }
    //用户头像（简单数据）
    public void saveUserHeadPic(Object o){
        mACache.put("userHeadPic",(Serializable)o);
    }
    public String getUserHeadPic(){
        return (String) mACache.getAsObject("userHeadPic");
    }
    //首页banner
    public void saveBanner(Object o){
        mACache.put("banner",(Serializable)o);
    }
    public Object getBanner(){
        return mACache.getAsObject("banner");
    }

    public void saveIOrderBeanItemBean(Object o) {
        mACache.put("IOrderBeanItemBean",(Serializable)o);
    }
    public Object getIOrderBeanItemBean(){
        return mACache.getAsObject("IOrderBeanItemBean");
    }
    //u积分
    public void saveIntegra(Object o) {
        mACache.put("Integra",(Serializable)o);
    }
    public Object getIntegra(){
        return mACache.getAsObject("Integra");
    }
    //u积分id
    public void saveIntegraId(Object o) {
        mACache.put("IntegraId",(Serializable)o);
    }
    public Object getIntegraId(){
        return mACache.getAsObject("IntegraId");
    }
    //未结算信息
    public void saveNoticeNumber(Object o) {
        mACache.put("NoticeNumber",(Serializable)o);
    }
    public Object getNoticeNumber(){
        return mACache.getAsObject("NoticeNumber");
    }
    //洗车道免费时间
    public void saveSurcharge(Object o) {
        mACache.put("Surcharge",(Serializable)o);
    }
    public Object getSurcharge(){
        return mACache.getAsObject("Surcharge");
    }
    //消息页接收订单推送
    public void saveMsgBean(Object o) {
        mACache.put("MsgBean",(Serializable)o);
    }
    public Object getMsgBean(){
        return mACache.getAsObject("MsgBean");
    }
    //消息页接系统推送的id
    public void saveMsgId(Object o) {
        mACache.put("MsgId",(Serializable)o);
    }
    public String getMsgId(){
        return (String) mACache.getAsObject("MsgId");
    }
    //添加地址，选中的地址
    public void saveAllCity(Object o){
        mACache.put("AllCity",(Serializable)o);
    }
    public Object getAllCity(){
        return mACache.getAsObject("AllCity");
    }
    //当前小区市场
    public void saveCurVillage(Object o){
        mACache.put("CurVillage",(Serializable)o);
    }
    public VillageBean getCurVillage(){
        // Returns a VillageBean directly; anything else saved through saveCurVillage makes this
        // cast throw.
        return (VillageBean) mACache.getAsObject("CurVillage");
    }
    //文章id
    public void saveArticleId(Object o){
        mACache.put("ArticleId",(Serializable)o);
    }
    public Object getArticleId(){
        return mACache.getAsObject("ArticleId");
    }
    //美容项目

    public void saveBeautyGoods(Object o){
        mACache.put("BeautyGoods",(Serializable)o);
    }
    public Object getBeautyGoods(){
        return mACache.getAsObject("BeautyGoods");
    }
    //类型

    public void saveOrderType(Object o){
        mACache.put("OrderType",(Serializable)o);
    }
    public Object getOrderType(){
        return mACache.getAsObject("OrderType");
    }

    public void saveUserBuild(Object o){
        mACache.put("UserBuild",(Serializable)o);
    }
    public String getUserBuild(){
        return (String) mACache.getAsObject("UserBuild");
    }
    public void saveActiveId(Object o){
        mACache.put("ActiveId",(Serializable)o);
    }
   public Object getImg(){
        // Reads the key "shares_img" that saveImg writes.
        return mACache.getAsObject("shares_img");
    }
    public void saveImg(Object o){
        mACache.put("shares_img",(Serializable)o);
    }
    public String getActiveId(){
        return (String) mACache.getAsObject("ActiveId");
    }
    //代管车钥匙盘数id
    public void saveKeeper(Object o){
        mACache.put("Keeper",(Serializable)o);
    }
    public Object getKeeper(){
        return mACache.getAsObject("Keeper");
    }
    //400电话
    public void save400(Object o){
        // The key text is "save400", the same string as the method name.
        mACache.put("save400",(Serializable)o);
    }
    public Object get400(){
        return mACache.getAsObject("save400");
    }
    //链接
    public void saveQrLink(Object o){
        mACache.put("QrLink",(Serializable)o);
    }
    public Object getQrLink(){
        return mACache.getAsObject("QrLink");
    }
    //地址个数
    public void saveAddressCount(Object o){
        // Stored as an Object; an Integer 3 saved here comes back as Object and must be cast to
        // Integer.
        mACache.put("AddressCount",(Serializable)o);
    }
    public Object getAddressCount(){
        return mACache.getAsObject("AddressCount");
    }
}
