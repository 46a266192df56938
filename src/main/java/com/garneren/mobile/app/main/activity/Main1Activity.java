/*
 * Test screen with one button per feature: a location lookup, a two-step weather request, QR
 * scanning, image picking, a customer-service chat, a fingerprint check and a pattern-lock view.
 * It implements BaseActivity's hooks: getLayoutId also asks for storage permission, initView finds
 * the views and initEvents routes every button click to onClickEvent. A successful location fix
 * stores the city in strCity, which the weather button sends to getWeather. getWeather then chains
 * into getLife, and both response bodies are parsed together into a WeatherBean for the text view.
 * The QR scanner's result comes back through onActivityResult and is shown in the same text view.
 */
package com.garneren.mobile.app.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.selredex.lcommon.expection.CrashHandler;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.album.ImageSelectorActivity;
import com.garneren.mobile.app.WeatherBean;
import com.garneren.mobile.app.user.activity.FingerCheckActivity;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.google.zxing.activity.CaptureActivity;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.ApiContents;
import com.garneren.mobile.utils.AMapLocationUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Main1Activity extends BaseActivity {
	private PatternLockView pattern_view;
	
    private TextView txt_content;
    private Button btn_location;
    private Button btn_tianqi;
    private Button btn_qr_code;
    private Button btn_p_image;
    private Button btn_w_web;
    private SwitchCompat btn_tb;
    private Button btn_finger;
    private Button btn_pl;
    
    /**
     * Set only by a successful location fix in initLocalction and read by the weather button, so
     * it stays null until a fix has arrived.
     */
    private String strCity;
    private String strAoiName;
    private String strDistrict;
    private String mLongitude;
    private String mLatitude;

    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long mExitTime;
    private AMapLocationUtil aMapLocationUtil;
    /**
     * Passed to startActivityForResult when the scanner opens; onActivityResult does not check it.
     */
    private int REQUEST_CODE = 1;
    /**
     * onActivityResult accepts only this result code, 0xa1, as a scan result; within this class
     * the field hides Activity.RESULT_OK.
     */
    private int RESULT_OK = 0xa1;

    /**
     * Besides returning the layout, this asks for external-storage write permission. The crash
     * handler is initialised only when that permission is granted; otherwise a toast tells the
     * user to enable it in settings. The returned layout id does not depend on the answer.
     */
    @Override
    public  int getLayoutId() {
        //检测是否获取权限
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            //权限已获取
                            CrashHandler.getInstance().init(getApplicationContext());
                        } else {
                            ToastUtils.show(mContext, "您没有授权该权限，请在设置中打开授权", Toast.LENGTH_LONG);
                        }
                    }
                });
        return R.layout.activity_main1;
    }

    @Override
    public void initView() {
        initToolBar();
        pattern_view  = (PatternLockView) findViewById(R.id.pattern_lock_view);
        btn_location  = (Button) findViewById(R.id.btn_location);
        btn_tianqi = (Button) findViewById(R.id.btn_tianqi);
        btn_qr_code = (Button) findViewById(R.id.btn_qr_code);
        btn_p_image = (Button) findViewById(R.id.btn_p_image);
        btn_w_web = (Button) findViewById(R.id.btn_w_web);
        btn_finger = (Button) findViewById(R.id.btn_finger);
        btn_tb = (SwitchCompat) findViewById(R.id.btn_tb);
        btn_pl = (Button) findViewById(R.id.btn_pl);
        txt_content = (TextView) findViewById(R.id.txt_content);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Every button shares this activity as its click listener, and onClickEvent tells the buttons
     * apart by reference. The switch listener and three of the four pattern callbacks have empty
     * bodies.
     */
    @Override
    public void initEvents() {
        btn_location.setOnClickListener(this);
        btn_tianqi.setOnClickListener(this);
        btn_qr_code.setOnClickListener(this);
        btn_p_image.setOnClickListener(this);
        btn_w_web.setOnClickListener(this);
        btn_finger.setOnClickListener(this);
        btn_pl.setOnClickListener(this);
        btn_tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        pattern_view.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn dots are turned into the library's string form and only logged. The
                // grid is then cleared so the next attempt starts empty.
                String s =  PatternLockUtils.patternToString(pattern_view,pattern);
                LogUtil.showLog("TAG","onComplete-->"+s);
                pattern_view.clearPattern();
            }

            @Override
            public void onCleared() {
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // btn_pl matches a branch here but that branch does nothing.
        if(v == btn_location){
            //判断是否获取定位权限
            initLocalction();
        }
        else if(v == btn_tianqi){
            //获取天气
            getWeather(strCity);
        }else if(v == btn_qr_code){
            //检测是否获取权限
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                //权限已获取,跳转二维码扫一扫
                                Intent intent = new Intent(Main1Activity.this,CaptureActivity.class);
                                // The scanned text returns through onActivityResult.
                                startActivityForResult(intent,REQUEST_CODE);
                            } else {
                                ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", Toast.LENGTH_LONG);
                            }
                        }
                     });
        }else if(v == btn_p_image){
            startActivity(ImageSelectorActivity.class);
        }
        else if(v == btn_w_web){
            // The chat screen starts only after the SDK's init callback reports success. It is
            // given a fixed map of visitor fields: name, avatar, gender, phone and one custom key.
            // On failure only a short toast appears.
            MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
                @Override
                public void onSuccess(String clientId) {
                    Toast.makeText(Main1Activity.this,"init success",Toast.LENGTH_SHORT).show();
                    HashMap<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", "富坚义博");
                    clientInfo.put("avatar", "https://s3.cn-north-1.amazonaws.com.cn/pics.meiqia.bucket/1dee88eabfbd7bd4");
                    clientInfo.put("gender", "男");
                    clientInfo.put("tel", "1300000000");
                    clientInfo.put("技能1", "休刊");
                    Intent intent = new MQIntentBuilder(Main1Activity.this.mContext).setClientInfo(clientInfo).build();
                    startActivity(intent);
                }
                @Override
                public void onFailure(int code, String message) {
                    Toast.makeText(Main1Activity.this,"int failure",Toast.LENGTH_SHORT).show();
                }
            });
        }else if(v == btn_finger){
            startActivity(FingerCheckActivity.class);
        }else if(v == btn_pl){
        }
    }

    @Override
    public void initObject() {
    }

    /*
    *获取地址
    * */
    private void initLocalction() {
        //检测是否获取权限
        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only coarse location is requested. Each granted click builds a new
                        // AMapLocationUtil, and its listener handles the fixes.
                        if (aBoolean) {
                            //权限已获取
                            aMapLocationUtil = new AMapLocationUtil(Main1Activity.this, new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    // A null result shows a retry toast. For a non-null result,
                                    // error code 0 stores the city and shows it, while any other
                                    // code shows an error toast. stopLocation runs after both
                                    // outcomes.
                                    if (null != aMapLocation) {
                                        if (aMapLocation.getErrorCode() == 0) {
                                            strCity = aMapLocation.getCity();
                                            txt_content.setText(strCity);
                                            //获取定位详细结果成功
                                            LogUtil.showLog("TAG","mLongitude---mLatitude--->"+aMapLocation.getLongitude()+"--"
                                                    +aMapLocation.getLatitude()+"-"+strCity);
                                        }
                                        else
                                        {
                                            //显示错误信息
                                            ToastUtils.show(mContext, "获取定位信息失败，请重试！", Toast.LENGTH_LONG);
                                        }
                                        LogUtil.showLog("TAG","onLocationChanged-->"+aMapLocation.getErrorCode()+"-->"+aMapLocation.getLocationDetail());
                                        aMapLocationUtil.stopLocation();
                                    }
                                    else
                                    {
                                        ToastUtils.show(mContext, "定位失败，请重试", Toast.LENGTH_LONG);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.show(mContext, "你拒绝了权限！请到“权限设置”中开启", Toast.LENGTH_LONG);
                        }
                    }
                });
    }


    /**
     * aMapLocationUtil exists only after a granted location click, hence the null check before
     * releasing it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null!=aMapLocationUtil)
        aMapLocationUtil.destroyLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            txt_content.setText(scanResult);
        }
    }

    /**
     * Raw weather body, kept so that getLife, which runs afterwards, can parse it together with
     * the life-index body.
     */
    private String weatherStr;
    private String lifeStr;
    /**
     * Each request runs on the IO scheduler and delivers to the main thread, so onNext can update
     * views. getLife is called with the same city only after the weather body has been read. A
     * network error is only logged, while a failure reading the body shows a toast and skips
     * getLife.
     */
    public void getWeather(String s) {
        Api.getDefault()
                .weather(ApiContents.getWeatherUrl(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.showLog("TAG","onError-->Throwable--"+e.toString());
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the OkHttp body, so it can be read only once.
                            weatherStr = responseBody.string();
                            getLife(s);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.show(mContext, "获取天气失败，请重试", Toast.LENGTH_LONG);
                        }
                        onCompleted();
                    }
                });
    }


    /**
     * Second step of the weather chain. It relies on weatherStr already being filled by
     * getWeather, because both bodies go into WeatherBean.parseJsonStr. The text is the
     * temperature, a degree sign, the car-washing brief and 洗车; for example, temperature "20" and
     * brief "适宜" give "20° 适宜洗车".
     */
    public void getLife(String s) {
        Api.getDefault()
                .weather(ApiContents.getLifeUrl(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.showLog("TAG","onError--->"+e.getMessage());
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            lifeStr = responseBody.string();
                            LogUtil.showLog("TAG","ResponseBody--->"+lifeStr);

                            //解析
                            WeatherBean weatherBean = WeatherBean.parseJsonStr(weatherStr,lifeStr);

                            txt_content.setText(weatherBean.getNow().getTemperature()+"° "
                                    +weatherBean.getCar_washing().getBrief()+"洗车");

                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.show(mContext, "获取天气失败，请重试", Toast.LENGTH_LONG);
                        }
                        onCompleted();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Two presses within 2000 ms quit the app. Presses at t=10000 and t=11500 differ by 1500, so
     * the second one finishes the activity and calls System.exit(0), which ends the whole process,
     * not just this screen. A press more than 2000 ms after the last recorded one shows the hint
     * again and records the new time.
     */
    private void exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.show(mContext, "再次点击退出", Toast.LENGTH_LONG);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
