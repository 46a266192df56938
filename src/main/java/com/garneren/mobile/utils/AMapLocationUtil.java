/*
 * Wraps one AMap client set to high-accuracy mode with address lookup, delivering results to the
 * caller's listener. The constructor already starts locating, so startLocation is only needed
 * after stopLocation; destroyLocation stops and releases the client.
 */
package com.garneren.mobile.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：创建即开始定位，结果回调给传入的监听
 */
public class AMapLocationUtil {
    private AMapLocationClient mLocationClient;

    public AMapLocationUtil(Context context, AMapLocationListener listener) {
        // The application context keeps the client from holding the caller's activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(listener);
        startLocation();
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    public void destroyLocation() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }
}
