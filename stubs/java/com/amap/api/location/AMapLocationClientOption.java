// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption); no location service is reached.
package com.amap.api.location;

/**
 * 定位参数：定位模式、是否要地址；按固定间隔连续定位。
 */
public class AMapLocationClientOption {
    /** 定位模式（替身中不影响结果）。 */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    /** 连续定位的间隔（毫秒）。 */
    private final long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    /**
     * The interval is fixed at 2000 ms with no setter in this stub, unlike the AMap option, which
     * has setInterval.
     */
    public long getInterval() {
        return interval;
    }
}
