// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation); no location service is reached.
package com.amap.api.location;

/**
 * 一次定位结果。errorCode 0 为成功。
 */
public class AMapLocation {
    private final int errorCode;
    private final double longitude;
    private final double latitude;
    private final String province;
    private final String city;
    private final String district;
    private final String address;
    private final String locationDetail;

    /**
     * In this stub every field is fixed at construction, while the AMap class is filled in by the
     * SDK and has setters.
     */
    public AMapLocation(int errorCode, double longitude, double latitude, String province, String city,
                        String district, String address, String locationDetail) {
        this.errorCode = errorCode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.locationDetail = locationDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getLocationDetail() {
        return locationDetail;
    }
}
