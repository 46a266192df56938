/*
 * Holds values parsed from the update XML; every field, versionCode and isForce included, is a
 * String, so callers convert before comparing or testing them. Nothing is validated or defaulted,
 * and an unset field stays null.
 */
package com.garneren.mobile.utils;

import java.util.List;

/**
 * 版本更新信息 (由更新 xml 解析)
 */
public class AppVersionInfoBean {
    private String versionCode;
    private String versionName;
    private String versionUrl;
    private String version_apkName;
    private String version_apkSize;
    /**
     * Kept as the raw string; no flag parsing happens here.
     */
    private String isForce;
    /**
     * setDescs stores the given list itself, not a copy.
     */
    private List<Desc> descs;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public void setVersion_apkName(String version_apkName) {
        this.version_apkName = version_apkName;
    }

    public void setVersion_apkSize(String version_apkSize) {
        this.version_apkSize = version_apkSize;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public void setDescs(List<Desc> descs) {
        this.descs = descs;
    }

    /**
     * 更新说明的一条
     */
    public static class Desc {
        private String id;
        private String content;

        /**
         * id and content are kept as given, with no null check.
         */
        public Desc(String id, String content) {
            this.id = id;
            this.content = content;
        }
    }
}
