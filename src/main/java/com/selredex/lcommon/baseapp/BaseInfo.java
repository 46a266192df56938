/*
 * Reads the installed package's versionCode through the context kept by BaseApplication, so it can
 * only work after BaseApplication.onCreate has run.
 */
package com.selredex.lcommon.baseapp;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selredex.lcommon.BaseApplication;

/**
 * Facts about the installed app.
 */
public class BaseInfo {
    public static int getAppVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for "unknown" when the package manager cannot find the app's own package.
            return 0;
        }
    }
}
