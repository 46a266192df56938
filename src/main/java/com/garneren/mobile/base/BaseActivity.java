package com.garneren.mobile.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.garneren.mobile.app.AppConstant;
import com.garneren.mobile.app.user.activity.GestureCheckActivity;
import com.garneren.mobile.app.user.fragment.FingerCheckFragment;
import com.garneren.mobile.app.user.fragment.GestureCheckFragment;
import com.garneren.mobile.app.user.view.NeedGestureDialog;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.SharedPreferencesUtil;
import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: getLayoutId, setContentView, then initView, initObject and
 * initEvents. setMVP creates the presenter and model named by the type arguments.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity implements View.OnClickListener {
    public Context mContext;
    public P mPresenter;
    /**
     * Paging of list screens: offset, page size, and whether the next result replaces (refresh)
     * or appends (load more). The first load counts as a refresh.
     */
    public int start = 0;
    public int limit = 10;
    public boolean isRefresh = true;
    public TitleBar mTitleBar;
    /**
     * Whether this screen is behind the lock check.
     */
    public boolean needCheck = true;
    /**
     * True: the screen's first showing (opened inside the app) is not checked. Main sets false, so
     * it is checked when the app starts with a member logged in.
     */
    public boolean isOnCreat = true;
    /**
     * 锁屏检查: null until the first screen of the process; then true while a check is due (the
     * process started logged in, or the app went to the background).
     */
    private static Boolean sLocked;
    private static int sStarted;
    private boolean mShown;
    private static final String CHECK_TAG = "check_view";
    private Fragment mCheckView;
    private CheckListener mCheckListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCheckView = getSupportFragmentManager().findFragmentByTag(CHECK_TAG);
        if (mCheckView != null) {
            mCheckListener = new CheckListener(this);
            EventBus.getDefault().register(mCheckListener);
        }
        if (sLocked == null) {
            sLocked = isLogined();
        }
        mContext = this;
        setContentView(getLayoutId());
        initView();
        initObject();
        initEvents();
    }

    public void setMVP() {
        mPresenter = BasePresenter.create(this, BaseActivity.class, this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sStarted++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheck && Boolean.TRUE.equals(sLocked) && (mShown || !isOnCreat) && mCheckView == null && isLogined()) {
            sLocked = false;
            showCheck(!mShown);
        }
        mShown = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (--sStarted == 0 && !isChangingConfigurations()) {
            sLocked = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCheckListener != null && EventBus.getDefault().isRegistered(mCheckListener)) {
            EventBus.getDefault().unregister(mCheckListener);
        }
    }

    @Override
    public void onBackPressed() {
        // The check view can't be left by going back.
        if (mCheckView == null) {
            super.onBackPressed();
        }
    }

    private boolean isLogined() {
        return !TextUtils.isEmpty(CacheConfig.getInst().getToken());
    }

    /**
     * The lock check: the fingerprint check view when fingerprints are on, else the gesture check
     * (GestureCheckActivity when the screen opens, the check view over it when it comes back);
     * with neither set, the dialog that offers to set a gesture.
     */
    private void showCheck(boolean opening) {
        boolean finger = (boolean) SharedPreferencesUtil.getData(this, AppConstant.IS_FINGER_OPEN, false)
                && (boolean) SharedPreferencesUtil.getData(this, AppConstant.IS_FINGER_PRINTS, false);
        if (!finger && !(boolean) SharedPreferencesUtil.getData(this, AppConstant.IS_GESTURE, false)) {
            new NeedGestureDialog(this).show();
        } else if (!finger && opening) {
            startActivity(GestureCheckActivity.class);
        } else {
            mCheckView = finger ? new FingerCheckFragment() : new GestureCheckFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mCheckView, CHECK_TAG).commitAllowingStateLoss();
            mCheckListener = new CheckListener(this);
            EventBus.getDefault().register(mCheckListener);
        }
    }

    /**
     * Hides the check view when it posts EventMsg.HIDE_CHECK_VIEW.
     */
    public static class CheckListener {
        private final BaseActivity activity;

        CheckListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EventMsg msg) {
            if (msg.code == EventMsg.HIDE_CHECK_VIEW && activity.mCheckView != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(activity.mCheckView).commitAllowingStateLoss();
                activity.mCheckView = null;
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initObject();

    public abstract void initEvents();

    public abstract void onClickEvent(View v);
}
