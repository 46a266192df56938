/*
 * Sets up app-wide services when the process starts. A static block registers default
 * pull-to-refresh header and footer factories for SmartRefreshLayout. onCreate then initializes
 * Fresco, installs the exception handler, registers with JPush under fixed tags, and records in
 * shared preferences whether fingerprint login can be offered. The JPush registration ID ends up
 * in the static jpushid field for other code to read.
 */
package com.garneren.mobile;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selredex.lcommon.BaseApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.garneren.mobile.utils.MyExceptionHandler;
import com.garneren.mobile.utils.SharedPreferencesUtil;

import java.util.HashSet;
import java.util.Set;

public class NcvApplication extends BaseApplication {
    private static final String TAG = "NcvApplication";
    /**
     * Filled once in setJPush with the ID JPush reports right after init; nothing shown updates it
     * later.
     */
    public static String jpushid;
    public static int width = 0;

    static {
        // Runs at class load, before onCreate, so refresh layouts created afterwards get these
        // header and footer styles.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //设置主题色 （所有内置Header通用）
                layout.setPrimaryColorsId(R.color.white, R.color.c4caaff);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Resolves the footer color through getAppContext() rather than the context passed
                // to the factory.
                return new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setAnimatingColor(ContextCompat.getColor(getAppContext(), R.color.c4caaff));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco has to be initialized before any of its drawee views are inflated.
        Fresco.initialize(this);
        MyExceptionHandler.create(this);
        setJPush();
        // Stored as a boolean under the isFingerprints key on every start, so it follows changes
        // to the device's lock screen or enrolled fingerprints.
        SharedPreferencesUtil.saveData(this, "isFingerprints", isFingerprints());
    }

    /**
     * 初始化极光推送
     */
    private void setJPush() {
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);     // 初始化 JPush
        jpushid = JPushInterface.getRegistrationID(this);
        Set<String> tags = new HashSet<>();
        tags.add("yxc_member");
        tags.add("all");
        // The 1 is the sequence number passed to setTags for this request.
        JPushInterface.setTags(this, 1, tags);
    }

    private boolean isFingerprints() {
        //验证系统指纹
        KeyguardManager mKeyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(this);
        // Returns true only when all three checks hold. The chain stops at the first false, so the
        // fingerprint checks run only when the lock screen is secure.
        if (mKeyManager.isKeyguardSecure()//系统是否设置了锁屏
                && managerCompat.isHardwareDetected()//检测设备是否支持指纹识别
                && managerCompat.hasEnrolledFingerprints()) {//判断用户是否至少录入过一个指纹
            //该设备支持指纹识别
            return true;
        } else {
            //该设备不支持指纹识别
            return false;
        }
    }
}
