// Stand-in for RxPermissions 0.8.x (com.tbruyelle.rxpermissions.RxPermissions, RxJava 1), written from this app's calls.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 权限检查：request 按当前真实的授权状态回答（全部已授权为 true），答案在主线程稍后送达。
 */
public class RxPermissions {
    private final Context mContext;

    private RxPermissions(Context context) {
        mContext = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // This only checks the current grant state and never asks the user. The library shows
            // the system permission dialog for each missing permission.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return Observable.just(granted).observeOn(AndroidSchedulers.mainThread());
    }
}
