/*
 * Holds the string constants the app's HTTP layer uses to reach its backend: two server base URLs
 * and a selector between them, builders for weather-service request URLs, and a long run of
 * interface names, each followed by the form field keys and fixed field values that interface
 * takes. Nothing here holds state; every member is a static constant or a static function of its
 * argument. Many field keys share one value, such as "type", "id" and "villageid", so the same key
 * string serves many interfaces. GET_BANNER and GET_CAROUSE_LIST are both "Slide". The update URL
 * is fixed to the production host when the class loads, whatever getHost is asked for.
 */
package com.garneren.mobile.http;

public class ApiContents {
    /**
     * 接口请求服务器主机名
     */
    public static final String BEST_HOST = "https://api.carwash.example/";    //线上服务器
    //测试服务器
    public static final String TEST_HOST = "https://test.carwash.example/";             //测试服务器

    /**
     * Maps a HostType code to its base URL. Both URLs end in a slash so relative paths such as
     * "Api/interface/yxc" can be appended. For example, getHost(HostType.TEST_1), that is
     * getHost(2), yields TEST_HOST, and getHost(1) yields BEST_HOST.
     */
    public static String getHost(int hostType) {
        // The switch has no default, so any code other than the two handled ones returns this
        // empty string rather than throwing.
        String host = "";
        switch (hostType) {
            case HostType.TEST_1:
                host = TEST_HOST;
                break;
            case HostType.BEST:
                host = BEST_HOST;
                break;
        }
        return host;
    }

    /**
     * 获取天气的跟地址
     */
    public static String getWeatherUrl(String ctiyName) {
        // Builds the current-weather query for the given location, asking for simplified Chinese
        // text and Celsius units. The location is concatenated without URL encoding, so it must
        // already be URL-safe; a value holding & or a space would alter or break the query string.
        String url = "https://api.seniverse.com/v3/weather/now.json?key=YOUR_SENIVERSE_KEY&location=" + ctiyName + "&language=zh-Hans&unit=c";
        return url;
    }

    //贴士
    public static String getLifeUrl(String ctiyName) {
        // Same URL shape as the weather query but for the life-suggestion endpoint, with no unit
        // parameter. The same rule on an unencoded location applies.
        String url = "https://api.seniverse.com/v3/life/suggestion.json?key=YOUR_SENIVERSE_KEY&location=" + ctiyName + "&language=zh-Hans";
        return url;
    }


    /**
     * 接口三参
     */
    public static final String INTERFACE_ID = "InterfaceID";                //接口名称
    /**
     * Paging keys: the server expects the field names "index" and "number", which differ from
     * these constant names.
     */
    public static final String START = "index";
    public static final String LIMIT = "number";
    public static final String VERIFY_CODE = "VerifyCode";
    public static final String TYPE = "type";
    // 登陆
    public static final String LOGIN = "Login";                  //登陆
    /**
     * Field keys for the login interface. FIND_PASSWORD below is a separate interface name grouped
     * here, not a field.
     */
    public static final String ACCOUNT = "account";               //账号
    public static final String PASSWORD = "password";               //密码
    public static final String CODE = "verifycode";             //验证码
    public static final String PUSH_TOKEN = "pushtoken";         //推送ID
    public static final String FIND_PASSWORD = "FindPassword";    //找回密码
    // 获取banner
    public static final String GET_BANNER = "Slide";
    /**
     * The belong field selects which set of slides is returned. Only "1" to "3" are defined, and
     * the same three strings recur for activities and articles.
     */
    public static final String GET_BANNER_BELONG = "belong";
    public static final String GET_BANNER_BELONG_1 = "1";
    public static final String GET_BANNER_BELONG_2 = "2";
    public static final String GET_BANNER_BELONG_3 = "3";
    /**
     * Shares the value "villageid" with GET_STORE_INFO_VILLAGEID, GET_ACTIVE_VILLAGEID,
     * GET_ARTICLE_VILLAGEID and GET_PHONE_ID.
     */
    public static final String GET_BANNER_VILLAGEID = "villageid";


    /**
     * Concatenated once from BEST_HOST, so update checks always go to the production server even
     * when getHost selects the test host.
     */
    public static final String APK_UPDATE_URL = BEST_HOST + "download/android_update.xml";


    /**
     * Registration field keys follow. CAR_NUMBER's value "carnumber" is also used by
     * BEAUTY_ORDER_ADD_CAR_ID.
     */
    public static final String REGISTER = "Register";//注册
    public static final String CAR_BRAND = "brand";                              // 车牌（闽D ） 用于注册
    public static final String CAR_NUMBER = "carnumber";                         //车辆号牌 用于注册 学车
    public static final String CLASS_ID = "classid";                              //上课班级ID 用于注册
    public static final String CAR_BUILDING = "building";                         //小区编号 用于注册
    public static final String CAR_FRAMEID = "frameid";                         //车架后4位 用于注册


    /**
     * Address interfaces come first. The ADDRESS_* keys that follow are the fields of one address
     * record, and ADDRESS_ISCOMMON marks whether it is kept as a common address.
     */
    public static final String GET_COMMON_ADDRESS = "GetCommonAddress";       //获取常用地址列表
    public static final String GET_ADDRESS_LIST = "GetAddressList";           //获取地址列表
    public static final String Get_COSMETOLOGY_LIST = "GetBeautyGoodsList";    //美容商品列表
    public static final String ADDRESS_NAME = "name";                             //姓名
    public static final String ADDRESS_MOBILE = "mobile";                         //收货人手机号
    public static final String ADDRESS_PROVINCE = "province_id";                  //所在省
    public static final String ADDRESS_CITY = "city_id";                          //所在城市
    public static final String ADDRESS_AREA = "area_id";                          //所在地区
    public static final String ADDRESS_DETAIL = "address";                        //详细地址
    public static final String ADDRESS_ISCOMMON = "iscommon";                     //是否设置为常用地址

    /**
     * EDIT_MEMBE_NAME has the same value "name" as ADDRESS_NAME, and EDIT_MEMBE_HEADPIC has the
     * same value "headpic" as UPLOD_FILE_TYPE_HEAD_PIC.
     */
    public static final String EDIT_MEMBE = "EditMember";                       // 修改个人信息
    public static final String EDIT_MEMBE_NAME = "name";                       // 用户昵称
    public static final String EDIT_MEMBE_HEADPIC = "headpic";                       // 用户头像
    public static final String EDIT_MEMBE_BUILD = "ban";                       // 所在小区的楼栋号

    public static final String GET_SINGLE_PAGE = "GetSinglePage";                //获取单页文章详情
    public static final String GET_SINGLE_PAGE_TYPE = "type";                    //类型参数

    public static final String ADD_I_ORDER = "AddIOrder";                       //商品提货
    public static final String ADD_I_ORDER_ID = "goods_id";                      //商品提货ID

    /**
     * Same interface name as GET_BANNER, but this one is paired with a type field instead of
     * belong.
     */
    public static final String GET_CAROUSE_LIST = "Slide";                         //轮播图列表
    public static final String GET_CAROUSE_LIST_TYPE = "type";                     //轮播图类型
    public static final String GET_CAROUSE_LIST_TYPE_VALUE_SHOPPING_HOME = "1";  //商城首页轮播图

    public static final String GET_RECOMMEND_GOODS = "GetRecommendGoods";          //商城首页推荐商品列表
    public static final String GET_GOODS_CLASS = "GetGoodsClass";                  //商品分类列表
    public static final String GET_GOODS = "GetGoods";                             //商品详情
    public static final String GET_GOODS_FOR_CLASS = "GetGoodsForClass";           //按分类获取商品
    public static final String GET_HOT_GOODS = "GetHotGoods";                      //热门商品
    public static final String GET_INSURANCE = "GetInsurance";                     //获取保险
    public static final String GET_URGENT = "GetUrgent";                           //获取救援
    /**
     * A field value, not an interface name, even though it sits among the interface names.
     */
    public static final String ORDER_URGENT = "urgent";                        //type
    public static final String GET_REDPACKETS_LIST = "GetRedpacketsList";          //获取下单时选择的红包列表
    public static final String GET_STORE_INFO = "GetStoreInfo";                    //获取小区推荐小店
    public static final String GET_STORE_INFO_VILLAGEID = "villageid";                   //获取小区推荐小店id
    public static final String GOODS_GET_KEYWORDS = "GoodsGetKeywords";            //关键字查询商品
    public static final String GOODS_GET_KEYWORDS_KEYWORDS = "keywords";           //关键字

    public static final String GOODS_ID = "goodsid";                          //商品ID
    public static final String GET_COSMETOLOGY = "GetCosmetology";                 //获取车内美容、首保、救援等URL
    public static final String GET_COSMETOLOGY_ID = "id";                          //美容商品ID

    public static final String GET_BEAUTY = "GetBeauty";                           //获取美容信息
    public static final String GET_BEAUTY_TYPE = "type";                           //美容类型

    /**
     * The activity list is filtered by belong, which picks the list, and by villageid. The belong
     * values mirror GET_BANNER_BELONG_1 to _3.
     */
    public static final String GET_ACTIVE = "GetActivityList";                   //获取轮播图、活动下面的活动列表
    public static final String GET_ACTIVE_BELONG = "belong";                   //所属类型
    public static final String GET_ACTIVE_VILLAGEID = "villageid";               //活动城市ID
    public static final String GET_ACTIVE_BELONG_1 = "1";                        //轮播图
    public static final String GET_ACTIVE_BELONG_2 = "2";                        //活动
    public static final String GET_ACTIVE_BELONG_3 = "3";                        //活动列表

    /**
     * GET_ARTICLE and GET_ARTICLE2 are distinct interfaces. The belong, keywords and villageid
     * keys below carry the same strings for both.
     */
    public static final String GET_ARTICLE = "GetArticleList";                   //获取轮播图、资讯下面的列表
    public static final String GET_ARTICLE2 = "GetArticleList2";                   //获取帮助下面的列表
    public static final String GET_ARTICLE_BELONG = "belong";                   //所属类型
    public static final String GET_ARTICLE_BELONG_1 = "1";
    public static final String GET_ARTICLE_BELONG_2 = "2";
    public static final String GET_ARTICLE_BELONG_3 = "3";
    public static final String GET_ARTICLE_KEYWORDS = "keywords";               //资讯关键字
    public static final String GET_ARTICLE_VILLAGEID = "villageid";               //资讯城市ID
    public static final String GET_ARTICLE_D = "GetArticle";               //获取轮播图、资讯的详情
    public static final String GET_ARTICLE_D_ID = "articleid";               //获取轮播图、资讯的详情ID

    public static final String BEAUTY_ORDER_ADD = "BeautyOrderAdd";               //添加美容提货订单
    public static final String BEAUTY_ORDER_ADD_TYPE = "type";               //类型(1车内美容 2首保)
    public static final String BEAUTY_ORDER_ADD_PROJECT = "project";               //项目
    public static final String BEAUTY_ORDER_ADD_CAR_MOBILE = "mobile";               //车主手机
    public static final String BEAUTY_ORDER_ADD_CAR_ID = "carnumber";               // 车牌号
    public static final String BEAUTY_ORDER_ADD_CONTENT = "content";               // 备注

    public static final String GET_ARTICLE_CLASS = "GetArticleClass";               // 获取模块资讯分类集合

    public static final String GET_ARTICLE_CLASSID = "classid";                      // 模块 1车内森太 2首保 3一般维修 4故障维修

    /**
     * Only "1" and "2" are defined as money-type values.
     */
    public static final String ORDER_MONEY_TYPE = "moneytype";//金额类型值（1=订单实付款2=校园车服补差价）
    public static final String ORDER_MONEY_TYPE_MONEY = "1";
    public static final String ORDER_MONEY_TYPE_SURCHARGE = "2";

    public static final String GET_CAR_LIS = "GetCarList";     //获取车辆列表


    /**
     * The interfaces below take at most one key each, and several of them take none.
     */
    public static final String GET_ALL_CITY = "GetAllCity";     //获取所有城市、区域列表
    public static final String GET_PHONE = "GetManagerMobile";     //获取管理员电话
    public static final String GET_PHONE_ID = "villageid";     //小区ID
    public static final String GET_USER_INFO = "GetMyProfile";     //获取个人资料
    public static final String ADD_GESTURE_PASS = "AddGesturepass";     //添加手势密码
    public static final String ADD_GESTURE_PASS_VALUE = "password";     //添加手势密码ID

    public static final String GET_GESTURE_PASS = "GetGesturepass";     //获取手势密码


    public static final String EDIT_GESTURE_PASS = "EditGesturepass";     //编辑手势密码
    public static final String ADD_ADDRESS = "AddAddress";     //添加地址
    public static final String GET_VILLAGE_BY_CITY = "GetVillageByCity";     //根据城市获取小区
    public static final String GET_VILLAGE_BY_CITY_ID = "id";     //根据城市获取小区ID

    public static final String GET_ADDRESS_BY_ID = "GetAddressById";     //根据地址ID获取地址
    public static final String GET_ADDRESS_BY_ID_ID = "id";     //根据地址ID
    public static final String DELETE_ADDRESS_BY_ID = "DeleteAddressById";     //根据地址ID删除地址
    public static final String EDIT_ADDRESS = "EditAddress";     //修该常用地址
    public static final String EDIT_ADDRESS_ID = "id";     //根据地址ID


    public static final String EDIT_CAR = "EditCar";     //修改车信息

    //车牌号验证
    public static final String CAR_ADDRESS = "caraddress";          //用于车牌号验证的所在小区城市名称
    public static final String CAR_FLOOR = "floor";                 //用于车牌号验证的楼栋单元号
    public static final String CAR_PARKING = "parking";             //用于车牌号验证的车位号

    public static final String DELETE_CAR = "DeleteCar";     //根据车辆ID删除车辆

    //编辑车辆
    public static final String CAR_ID = "carid";                    //编辑车辆,车辆ID
    public static final String CAR_COLOR = "color";                 //编辑车辆,车辆颜色
    public static final String CAR_UNIT = "unit";                   //编辑车辆,用于验证的单元号
    public static final String CAR_BRAND_MODEL = "brandmodel";      //编辑车辆,车型ID
    public static final String CAR_IDCARD = "idcard";               //身份证号
    public static final String CAR_TYPE = "type";                   //车辆类型
    public static final String CAR_TYPE_ORDER = "cartype";          //下单时的车辆类型


    public static final String ADD_CAR = "AddCar";                             //添加车辆

    public static final String DELETE_ORDER = "OrderDelete";                   //删除订单
    public static final String CANCEL_ORDER = "CancelOrder";                   //取消订单
    /**
     * GET_CAR_MODEL_BY_BRAND takes the brand through GET_CAR_MODEL_BY_BRAND_ID ("carbrand_id").
     */
    public static final String GET_CAR_BRAND = "GetCarBran";                   //获取车系列表
    public static final String GET_CAR_MODEL_BY_BRAND = "GetCarModel";         //获取车型列表(brandmodel)
    public static final String GET_CAR_MODEL_BY_BRAND_ID = "carbrand_id";      //carbrand_id
    public static final String GET_CAR_TYPE = "GetCarType";                    //会员公有(type)

    public static final String GET_ACTIVE_SHOW = "GetActivity";                 //获取活动详情 id
    public static final String GET_ACTIVE_SHOW_ID = "id";                       //活动ID

    public static final String NOTICE_NUMBER = "NoticeNumber";                 //未读消息
    public static final String NOTICE_LIST = "NoticeList";                     //消息列表
    public static final String NOTICE_LIST_TYPE = "type";                      //消息列表类型
    public static final String NOTICE_SHOW = "NoticeShow";                     //消息详情
    public static final String NOTICE_SHOW_ID = "id";                          //消息详情ID


    public static final String GET_PRICE = "GetPrice";                         //获取车内美容、首保、一般维修的价格
    public static final String GET_ORDER_INFO = "GetOrderInfo";                //获取订单详情
    /**
     * ORDER_ID, COMMENT_ORDER_ID and ORDER_PAY_ID all hold "orderid". They differ only in which
     * interface they are listed under.
     */
    public static final String ORDER_ID = "orderid";//新增订单参数 获取详情参数
    public static final String COMMENT_ORDER = "CommentOrder";                 //编辑订单评价
    public static final String COMMENT_ORDER_ID = "orderid";                   //编辑订单评价 订单id
    public static final String COMMENT_ORDER_SCORE = "commentscore";           //编辑订单评价 评分
    public static final String COMMENT_ORDER_CONTENT = "commentcontent";       //编辑订单评价 评分内容
    public static final String ORDER_WASH_TYPE = "type";                       //编辑订单评价 订单的类型 1车内美容 2首保 3一般维修 4故障维修

    /**
     * The payment request takes orderid, a type that selects the payment channel from the two
     * values below, and a red-packet id.
     */
    public static final String ORDER_PAY = "Pay";
    public static final String ORDER_PAY_ID = "orderid";
    public static final String ORDER_PAY_TYPE = "type";
    public static final String ORDER_PAY_TYPE_ALI = "0";                     //0=阿里 1=微信
    public static final String ORDER_PAY_TYPE_WECHAT = "1";                  //1=微信
    public static final String ORDER_PAY_PACKETS_ID = "redpackets_id";         //红包ID

    /**
     * Order-list type values; "0" requests every order type.
     */
    public static final String GET_ORDER = "GetOrder";     //订单列表
    public static final String GET_ORDER_TYPE = "type";
    public static final String GET_ORDER_TYPE_ALL = "0"; //0全部1车辆清洗 2车内美容
    public static final String GET_ORDER_TYPE_WASH = "1";
    public static final String GET_ORDER_TYPE_BEAUTY = "2";

    public static final String GET_COMMENT_LIST = "GetCommentList";     //获取车内美容、首保、 一般维修的评论
    public static final String GET_COMMENT_LIST_ID = "id";              //1美容 2首保 3一般维修 4故障维修

    public static final String GET_COMMENT_ADD = "AddConment";          //添加评论
    public static final String GET_COMMENT_ADD_CONTENT = "content";     //评论内容
    public static final String GET_COMMENT_ADD_ID = "id";               //评论对象ID

    public static final String GET_I_ORDER = "GetIOrder";     //获取我的提货订单
    public static final String GET_I_ORDER_INFO = "GetIOrderInfo";     //获取我的提货订单详情
    public static final String GET_I_ORDER_INFO_ID = "id";     //获取我的提货订单详情参数

    /**
     * Points-log type values: "0" returns the whole log, and "1" to "3" each select one kind of
     * entry.
     */
    public static final String INTEGRA_LOG = "IntegralLog";     //会员积分流水
    public static final String INTEGRA_LOG_TYPE = "type";     //会员积分流水类型 0=全部,1=获得积分,2=积分兑换,3=积分抽奖
    public static final String INTEGRA_LOG_TYPE_VALUE_ALL = "0";     //会员积分流水类型 0=全部,1=获得积分,2=积分兑换,3=积分抽奖
    public static final String INTEGRA_LOG_TYPE_VALUE_GET = "1";     //会员积分流水类型 0=全部,1=获得积分,2=积分兑换,3=积分抽奖
    public static final String INTEGRA_LOG_TYPE_VALUE_EXCHANGER = "2";     //会员积分流水类型 0=全部,1=获得积分,2=积分兑换,3=积分抽奖
    public static final String INTEGRA_LOG_TYPE_VALUE_LUCK = "3";     //会员积分流水类型 0=全部,1=获得积分,2=积分兑换,3=积分抽奖

    /**
     * AddOrder takes ordertype to choose the service, the service-specific ids below, and the
     * position as latitude and longitude.
     */
    public static final String ADD_ORDER = "AddOrder";     //添加车内美容、首保、 一般维修订单
    public static final String ORDER_BEAUTYGOODS_ID = "beautygoodsid";     // 车内美容商品id
    public static final String ORDER_KEYCABINET_ID = "keycabinetid";     //首保 自提柜子id
    public static final String Latitude = "latitude";     //经纬度
    public static final String Longitude = "longitude";     //经纬度

    public static final String ORDER_ORDER_TYPE = "ordertype";     //订单类型(1车内美容 2首保 3一般维修 4故障维修) 新增订单时使用


    public static final String GET_400 = "Get4002";//400电话

    //设置相关
    public static final String REPORT_ADD = "ReportAdd";//上报问题
    public static final String REPORT_ADD_BELONG = "belong";//所属城市或商家参数
    public static final String GetRecentVillage = "GetRecentVillage";//最近所在城市
    public static final String GetRecentBusiness = "GetRecentBusiness";//最近所在商家

    //意见反馈
    public static final String REPORT_ADD_CONTENT = "content";//意见信息

    public static final String BRAND_ARTICLE_SHAR = "BrandArticleShare";//文章分享
    public static final String BRAND_ARTICLE_SHAR_ID = "brandarticle_id";//参数ID
    public static final String BRAND_ARTICLE_SHAR_PLATFORM = "platform";//平台ID
    /**
     * These share-platform codes are ints, unlike the string values elsewhere, so they must be
     * turned into text before going into a string-valued parameter map. The defined codes are 1,
     * 2, 3 and 5.
     */
    public static final int BRAND_ARTICLE_SHAR_PLATFORM_WECHAT = 1;//平台ID
    public static final int BRAND_ARTICLE_SHAR_PLATFORM_WECHATFRIEND = 2;//平台ID
    public static final int BRAND_ARTICLE_SHAR_PLATFORM_QQ = 3;//平台ID
    public static final int BRAND_ARTICLE_SHAR_PLATFORM_SINA = 5;//平台ID

    public static final String MEMBER_ID = "memberid";
    public static final String RAFFLE = "Raffle"; //通用接口参数 抽奖
    public static final String RAFFLE_SHOW = "RaffleShow"; //抽奖展示
    public static final String WECHAT_APP_KEY = "YOUR_WECHAT_APP_ID"; //微信的APPID


    //文章
    public static final String ARTICLE_PRAISE_OR_LIKE = "ArticlePraiseOrLikes"; //通用接口参数 文章点赞或喜欢
    public static final String ARTICLE_PRAISE_OR_LIKE_ID = "id"; //通用接口参数 文章id
    public static final String ARTICLE_PRAISE_OR_LIKE_TYPE = "type"; //通用接口参数 1是点赞 2是喜欢
    public static final String ARTICLE_PRAISE_TYPE = "1"; //通用接口参数 点赞
    public static final String ARTICLE_LIKE_TYPE = "2"; //通用接口参数 喜欢

    //收藏
    public static final String GET_COLLECTION = "GetCollection"; //通用接口参数 收藏

    //APP列表
    public static final String APP_PAGER = "AppPager"; //通用接口参数 app列表分页
    public static final String APP_PAGER_TYPE = "type"; //通用接口参数 app列表分页的参数

    //抽奖订单
    public static final String RAFFLE_ORDER_LIST = "RaffleOrderList"; //通用接口参数 抽奖订单列表
    public static final String RAFFLE_ORDER_DETAIL = "RaffleOrderdetails"; //通用接口参数 抽奖订单详情
    public static final String RAFFLE_ORDER_ID = "id"; //通用接口参数 抽奖订单参数
    public static final String RAFFLE_ORDER_UPDATE = "RaffleOrderupdate"; //通用接口参数 抽奖更新接口
    public static final String RAFFLE_ORDER_UPDATE_STATUS = "status"; //通用接口参数 抽奖更新接口状态

    /**
     * EasyPay sends its amount under the "money" key.
     */
    public static final String EasyPay = "EasyPay"; //通用接口参数 快捷支付
    public static final String Money = "money"; //通用接口参数 金额

    public static final String GetEasyOrder = "GetEasyOrder"; //通用接口参数

    public static final String systemInfo = "systemInfo"; //通用接口参数 系统信息

    //红包
    public static final String GET_NEW_ORDER = "GetNewOrder"; //通用接口参数
    //扫描二维码获取订单
    public static final String GET_UNPAID_ORDER = "getUnpaidOrder";

    /**
     * GetAreaByPid takes its argument under "pid", while GetAreaById takes its argument under
     * "id".
     */
    public static final String GET_AREA_BY_PID = "GetAreaByPid"; //通用接口参数
    public static final String GET_AREA_BY_PID_ID = "pid"; //通用接口参数

    public static final String GET_AREA_BY_ID = "GetAreaById"; //通用接口参数
    public static final String GET_AREA_BY_ID_ID = "id"; //通用接口参数


    public static final String Business_id = "business_id";

    //收藏
    public static final String Member_id = "member_id";

    //上传文件类型
    public static final String UPLOD_FILE_TYPE_ACTIVE_PIC = "activepic";
    public static final String UPLOD_FILE_TYPE_ARTICLE_PIC = "articlepic";
    public static final String UPLOD_FILE_TYPE_ARTICLE_VIDEO = "articlevideo";
    public static final String UPLOD_FILE_TYPE_ARTICLE_VOIC = "articlevoice";
    public static final String UPLOD_FILE_TYPE_AUTH_PIC = "authpic";
    public static final String UPLOD_FILE_TYPE_BROKER_LIFE_PIC = "brokerlifepic";
    public static final String UPLOD_FILE_TYPE_HEAD_PIC = "headpic";
}
