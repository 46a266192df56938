/*
 * Holds app-wide constants: preference keys for the fingerprint and gesture lock settings, request
 * codes and intent extra keys for the album, image selector, address, car and goods screens,
 * external storage folders, server URLs, and a helper that turns an order status code into display
 * text.
 */
package com.garneren.mobile.app;

import android.os.Environment;

import java.io.File;

public class AppConstant {

    public static final int SHOW_GESTURE_CHECK = 0;
    public static final int SHOW_FINGER_CHECK = 1;

    public static final int REQUEST_CODE_SELECT_CAR = 1111;

    public static final String IS_FINGER_OPEN = "isFingeropen";
    public static final String IS_GESTURE = "isGesture";
    public static final String IS_FINGER_PRINTS = "isFingerprints";
    public static final String IS_FIRST = "isFirst";

    public static final int FROM_GESTURE_V = 11111;
    public static final int FROM_GESTURE_S = 22222;
    public static final String FROM = "from";
    public static final String GESTURE_VALUE = "gesture_value";


    /**
     * Built once when the class loads, from the external storage root. VIDEO_PATH and IMAGE_PATH
     * are subfolders of it, and each path ends with a separator so a file name can be appended
     * directly.
     */
    public static final String STORAGE_BASE_PATH = Environment.getExternalStorageDirectory() + File.separator + "ICCCC" + File.separator;
    public static final String VIDEO_PATH = AppConstant.STORAGE_BASE_PATH + "video" + File.separator;
    public static final String IMAGE_PATH = AppConstant.STORAGE_BASE_PATH + "image" + File.separator;
    public static final String LOAD_URL = "http://api.washapp.example/Api/Quillpage/quillpage";
    public static final String LOAD_URL_DETAIL = "http://api.washapp.example/Api/Commonpage/commonpage";
    /**
     * The share type value is appended directly after type=.
     */
    public static final String SHARE_URL = "http://api.washapp.example/Api/Commonpage/commonpage?type=";
    public static final String LOGIN_BEAN = "login";


    //相册
    public static final String ALBUM_INTENT_POSTION_KEY = "startPosition";
    public static final String ALBUM_INTENT_LIST_KEY = "imagelist";
    public static final String ALBUM_INTENT_FROM = "from";
    public static final int ALBUM_INTENT_FROM_IMAGE_SELECTOR = 1;
    public static final int ALBUM_INTENT_FROM_BRAND_CIRCLE = 2;



    public static int REQUEST_CODE_PICK_IMAGE = 999;
    public static final String IMAGE_SELECTOR_LIST_KEY = "imagelist_path";
    public static final String MAX_SIZE_KEY="max_siz_key";
    public static final int IMAGE_SELECTOR_MAX_SIZE=9;


    /**
     * Maps a status to text through chained conditionals. 0, 1 and 2 share one message, 3 to 8
     * each have their own, and -1 means the order is complete. Any other value, for example 9,
     * yields an empty string.
     */
    public static String getStatusStr(int status) {
        return status == 0 || status == 1 || status == 2 ? "管家已接单，等待管家提车" : status == 3 ?
                "管家已取出钥匙" : status == 4 ? "管家已取车，并上传照片" : status == 5 ? "洗车中" : status == 6 ? "洗车完毕，并上传照片" :
                status == 7 ? "管家已还车，并上传照片" : status == 8 ? "管家已将钥匙放入钥匙柜" : status == -1 ? "订单完成" : "";
    }

    /*地址选择*/
    public static String ADDRESS_SELECT_KEY = "address_select";
    public static String ADDRESS_BEAN_KEY = "address_bean";
    public static String ADDRESS_BEAN_LIST_KEY = "address_list_bean";
    public static String CAR_BEAN_KEY = "car_bean";
    public static String USER_NAME="user_name";
    public static String GOODS_BEAN_KEY="goods_bean";

    public static String CANCEL_ORDER="cancel_order";
}
