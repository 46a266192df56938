// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationListener); no location service is reached.
package com.amap.api.location;

/**
 * 定位结果回调。
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
