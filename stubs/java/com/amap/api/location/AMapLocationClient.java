// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient); no location service is reached.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位客户端替身：位置取自 Java 系统属性（默认成都市）：
 * amap.longitude、amap.latitude、amap.city、amap.province、amap.district、amap.address。
 * startLocation 后在主线程回调监听器（errorCode 0），按间隔重复，直到 stopLocation。
 */
public class AMapLocationClient {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            mHandler.postDelayed(this, mOption.getInterval());
            if (mListener != null) {
                mListener.onLocationChanged(currentLocation(mOption.isNeedAddress()));
            }
        }
    };

    /**
     * The context is ignored in this stub, whereas the AMap client uses it to reach its location
     * service.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    /** 不要地址时只给经纬度（省市区地址为 null）。 */
    private static AMapLocation currentLocation(boolean needAddress) {
        // Coordinates and address come from Java system properties with fixed defaults, not from
        // any positioning. errorCode is always 0 here, so no failure result is ever delivered.
        double longitude = Double.parseDouble(System.getProperty("amap.longitude", "104.06"));
        double latitude = Double.parseDouble(System.getProperty("amap.latitude", "30.67"));
        String province = System.getProperty("amap.province", "四川省");
        String city = System.getProperty("amap.city", "成都市");
        String district = System.getProperty("amap.district", "青羊区");
        String address = System.getProperty("amap.address", province + city + district);
        if (!needAddress) {
            province = city = district = address = null;
        }
        return new AMapLocation(0, longitude, latitude, province, city, district, address,
                "stand-in location " + longitude + "," + latitude);
    }
}
