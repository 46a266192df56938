/*
 * Checks for a newer app version and, once the user confirms, downloads and installs the APK,
 * showing download progress in a notification. One shared instance is kept, and every getInstance
 * call replaces its context and source so dialogs and toasts use the latest caller. checkApkUpdate
 * requests storage permission, fetches version data on an I/O thread and compares it on the main
 * thread. downloadApk subscribes to EventBus for FileLoadEvent progress while it reuses a cached
 * file or downloads one, then unsubscribes and calls installApk, which launches the installer only
 * when the package name and signatures match the installed app.
 */
package com.garneren.mobile.utils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.NotificationCompat;
import android.widget.Toast;

import com.selredex.lcommon.baseapp.BaseInfo;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.http.Api;

import java.io.File;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AppVersionUpdate {

    private NotificationManager notificationManager;
    NotificationCompat.Builder mBuilder;
    /**
     * Every showNotify call uses this one id, so each progress update replaces the same
     * notification.
     */
    int notification_id = 0;
    private static AppVersionUpdate appVersionUpdate;
    private Context mContext;
    /**
     * Only the value 2 changes behaviour: it makes checkApkUpdate show a toast when no newer
     * version exists.
     */
    int from = -1;



    /**
     * The notification manager and builder are created once, with the first caller's context;
     * later getInstance calls change mContext but keep these.
     */
    private AppVersionUpdate(Context context, int fromU){
        this.mContext = context;
        this.from = fromU;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        initNotify();
    }
    //单例
    public static synchronized AppVersionUpdate getInstance(Context context, int fromU) {
        if (appVersionUpdate == null) {
            appVersionUpdate = new AppVersionUpdate(context, fromU);
        }
        // 以本次调用的界面与来源为准（我的、设置里检查要提示"已是最新版本"）
        appVersionUpdate.mContext = context;
        appVersionUpdate.from = fromU;
        return appVersionUpdate;
    }

    //检测更新版本
    public void checkApkUpdate() {

        //动态权限申请
        RxPermissions
                .getInstance(mContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted == true){

                            Observable.create(new Observable.OnSubscribe<AppVersionInfoBean>() {
                                @Override
                                public void call(Subscriber<? super AppVersionInfoBean> subscriber) {
                                    // Runs on an I/O thread because of subscribeOn, and the result
                                    // is handled on the main thread, where the dialog can be
                                    // shown.
                                    AppVersionInfoBean v = AppVersionManager.getVersion();
                                    subscriber.onNext(v);
                                }
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<AppVersionInfoBean>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(final AppVersionInfoBean v) {
                                            // Compares decimal version codes. For example, a
                                            // remote 15 against an installed 14 shows the dialog,
                                            // while a remote 14 shows nothing unless from is 2.
                                            if (Integer.valueOf(v.getVersionCode()) > BaseInfo.getAppVersionCode()) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                                builder.setTitle("发现新版本");
                                                builder.setMessage("请立即更新");
                                                builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        downloadApk(v);
                                                    }
                                                });
                                                // 强制更新时拒绝即退出应用
                                                builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Any value other than "1" only dismisses the
                                                        // dialog.
                                                        if (v.getIsForce().equals("1")){
                                                            System.exit(0);
                                                        }
                                                    }
                                                });
                                                builder.create().show();
                                            }else {
                                                if (from == 2){
                                                    ToastUtils.show(mContext,"已是最新版本，无需更新",Toast.LENGTH_LONG);
                                                }
                                            }
                                        }
                                    });

                        }else {
                            Toast.makeText(mContext,"您没有授权该权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //下载apk
    private void downloadApk(final AppVersionInfoBean v) {
        //通过注册EventBus，这个页面就能够实现下载apk的实时更改进度展示。
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The file name comes from the version name, so version 2.1 maps to ncv_2.1.apk in the
        // external cache directory. An existing file with that name is reused without downloading.
        final File news = new File(mContext.getExternalCacheDir() + File.separator+"ncv_" + v.getVersionName() + ".apk");
        if (!news.exists()) {
            Api.getApkUpdate().
                    downloadNetworkFile(v.getVersionUrl()).
                    subscribeOn(Schedulers.io())
                    .map(new Func1<ResponseBody, File>() {
                        @Override
                        public File call(ResponseBody responseBody) {
                            // The map runs before observeOn, so the body is written to disk on the
                            // I/O thread, at the same path checked above.
                            File file = FileUtils.writeResponseBodyToDisk(mContext.getExternalCacheDir() + File.separator + "ncv_" + v.getVersionName() + ".apk", responseBody);
                            return file;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.showLog("TAG", "onError--"+e.getMessage());
                            // Unregistering on both error and success stops further progress
                            // events from reaching this instance.
                            if (EventBus.getDefault().isRegistered(AppVersionUpdate.this)) {
                                EventBus.getDefault().unregister(AppVersionUpdate.this);
                            }
                        }

                        @Override
                        public void onNext(File file) {
                            if (EventBus.getDefault().isRegistered(AppVersionUpdate.this)) {
                                EventBus.getDefault().unregister(AppVersionUpdate.this);
                            }
                            installApk(file);
                        }
                    });

        } else {
            // No download happens on this path, so the subscription is dropped at once.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            installApk(news);
        }
    }

    //安装应用
    private void installApk(File file) {
        // A missing or mismatched file is deleted so the next attempt downloads again instead of
        // reusing it through the exists check.
        if (file == null || !isSignedAsInstalledApp(file)) {
            if (file != null && file.exists()) {
                file.delete();
            }
            ToastUtils.show(mContext,"文件异常，请重新下载或稍后再试!",Toast.LENGTH_LONG);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because mContext is not guaranteed to be an Activity, and starting an activity
        // from another context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri ;
        // From Android 7.0, handing a file URI to another app throws, so a content URI from the
        // FileProvider is used. The authority string must match a provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //兼容android7.0
            apkUri = FileProvider.getUriForFile(mContext.getApplicationContext(),"com.garneren.mobile.fileprovider", file);

            // Lets the installer read the content URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
         }
        if (apkUri != null) {
            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } else {
            ToastUtils.show(mContext,"文件异常，请重新下载或稍后再试!",Toast.LENGTH_LONG);
        }

    }


    //校验安装包与当前应用的包名及签名一致
    private boolean isSignedAsInstalledApp(File file) {
        PackageManager pm = mContext.getPackageManager();
        // Returns null when the file cannot be parsed as a package; the check below then rejects
        // it.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same signatures in the same order, so any difference in
            // the signing keys rejects the archive.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void initNotify(){
        // Built once and reused, so showNotify only updates the title, text and progress.
        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setWhen(System.currentTimeMillis())
                .setContentIntent(getDefalutIntent(0))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(false)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    private  void showNotify(String msg , int progress){
        mBuilder.setContentTitle(mContext.getResources().getString(R.string.app_name));
        mBuilder.setContentText(msg);
        // A maximum of 100 makes progress a percentage.
        mBuilder.setProgress(100,progress,false);
        notificationManager.notify(notification_id, mBuilder.build());
    }


    private PendingIntent getDefalutIntent(int flags){
        // Wraps an empty Intent with request code 1.
        PendingIntent pendingIntent= PendingIntent.getActivity(mContext, 1, new Intent(), flags);
        return pendingIntent;
    }

    @Subscribe
    public void updateApkEvent(FileLoadEvent event){
        //定义了文件下载的进度及状态，并和通知结合。
        int progress=(int)(((event.getBytesLoaded()*1.0)/event.getTotal()*100));
        showNotify("下载中",progress);
    }
}
