/*
 * Launch screen that waits for storage and camera permission, then fetches splash ad data and
 * routes the user after a delay. initObject requests the permissions. On grant it installs the
 * crash handler and asks the presenter for the ad list, which arrives in appPager. appPager shows
 * the first item's image when its type is "1" and then calls setStatus. setStatus posts a delayed
 * message to the handler: the guide on first launch, otherwise the main or login screen depending
 * on cached credentials. Denial finishes the screen without any navigation.
 */
package com.garneren.mobile.app.login.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.expection.CrashHandler;
import com.selredex.lcommon.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.contract.SplashContract;
import com.garneren.mobile.app.login.model.SplashModel;
import com.garneren.mobile.app.login.presenter.SplashPresenter;
import com.garneren.mobile.app.main.activity.MainActivity;
import com.garneren.mobile.app.main.bean.SplashBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.SharedPreferencesUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * desc：启动页面
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    /**
     * Message codes used only as msg.what values for the handler below. Only their being distinct
     * matters.
     */
    private final int TO_GUIDE = 666; // GO到导航界面
    private final int TO_MAIN = 888;  // GO到主界面
    private boolean isFirstIn = false;
    private ImageView iv_gg;
    private ImageView iv_logo;
    /**
     * Bound to the thread that creates the activity and runs after the delay. Every message ends
     * with finish, so going back does not return to the splash. Showing the guide stores isFirst
     * as false, so later launches take the TO_MAIN path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == TO_GUIDE) {  // go到导航界面
                //保存进入引导界面的判断标志
                SharedPreferencesUtil.saveData(mContext, "isFirst", false);
                startActivity(GuideActivity.class);
            } else if (msg.what == TO_MAIN) {  // go到主界面
                // 判断登陆状态
                if (isLogined()) {
                    startActivity(MainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        needCheck = false;
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iv_gg = (ImageView) findViewById(R.id.iv_gg);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        //权限检测
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            //app初始化
                            CrashHandler.getInstance().init(getApplicationContext());
                            mPresenter.appPager("1");
                        } else {
                            ToastUtils.show(mContext, "您没有授权该权限，请在设置中打开授权", 1);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed messages, so a screen closed during the delay does not start the
        // next activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isLogined() {
        // Logged in only when token, account and member id are all non-empty.
        // LoginActivity.loginOk is where these three are saved.
        return !TextUtils.isEmpty(CacheConfig.getInst().getToken())
                && !TextUtils.isEmpty(CacheConfig.getInst().getAccount())
                && !TextUtils.isEmpty((String) CacheConfig.getInst().getMemberId());
    }

    private void setStatus() {
        // isFirst defaults to true, so a fresh install sees the guide. Both paths wait 3000 ms
        // before navigating.
        isFirstIn = (boolean) SharedPreferencesUtil.getData(mContext, "isFirst", true);
        if (!isFirstIn) {
            // 延迟3秒后跳转
            handler.sendEmptyMessageDelayed(TO_MAIN, 3000);
        } else {
            handler.sendEmptyMessageDelayed(TO_GUIDE, 3000);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /*闪屏广告*/
    @Override
    public void appPager(List<SplashBean> list) {
        // If the screen is already finishing, neither the ad nor the navigation is scheduled.
        if (isFinishing()) return;
        // Only the first entry is used. A null or empty list skips the image but still reaches
        // setStatus, and setStatus is reached only through this callback.
        if (list != null && !list.isEmpty()) {
            SplashBean bean = list.get(0);
            if (bean.getType().equals("1")) {
                //图片
                Glide.with(mContext)
                        .load("http://carwash.example/" + bean.getImage())
                        .placeholder(R.mipmap.morentu_sy)
                        .into(iv_gg);
            }
        }

        setStatus();
    }
}
