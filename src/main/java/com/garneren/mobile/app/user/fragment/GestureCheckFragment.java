/*
 * Checks a drawn unlock pattern against the one saved under "gesture_value" in shared preferences
 * and announces a match on EventBus. The pattern listener turns each finished pattern into a
 * string, rejects ones that are too short, and compares the rest for as long as the counter of
 * three tries lasts. Once the tries are spent, only the forgot-pattern screen opened from the
 * button leads anywhere. The presenter callbacks from GestureContract are left empty.
 */
package com.garneren.mobile.app.user.fragment;

import android.view.View;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.StatusBarUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.activity.ForgetGestureActivity;
import com.garneren.mobile.app.user.contract.GestureContract;
import com.garneren.mobile.app.user.model.GestureModel;
import com.garneren.mobile.app.user.presenter.GesturePresenter;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.SharedPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GestureCheckFragment extends BaseFragment<GesturePresenter, GestureModel> implements GestureContract.View {
  public     BaseToolbar mToolbar;
    private TextView tv_title;
    private TextView btn_forgetgesture;
    private TextView tv_hint;
    private PatternLockView pattern_view;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_gesture;
    }

    @Override
    public void initObject() {
        setMVP();
    }

    @Override
    protected void initView(View v) {
        //view为fragment根布局
        StatusBarUtil.StatusBarLightMode(getActivity(),StatusBarUtil.StatusBarLightMode(getActivity()));
        mToolbar = (BaseToolbar) v.findViewById(R.id.toolbar);
        mToolbar.setToolbarBackground(R.color.white);
        mToolbar.setBackButtonIcon(R.drawable.ic_arrow_back_blcak);
        // The back button is hidden, so the toolbar offers no way out of the check.
        mToolbar.hideBackButton();
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        btn_forgetgesture = (TextView) v.findViewById(R.id.btn_forgetgesture);
        tv_title.setText(getString(R.string.vif_gesture));
        btn_forgetgesture.setVisibility(View.VISIBLE);
        tv_hint = (TextView) v.findViewById(R.id.tv_hint);
        pattern_view = (PatternLockView) v.findViewById(R.id.pattern_lock_view);
    }


    @Override
    public void initEvents() {
        btn_forgetgesture.setOnClickListener(this);
        pattern_view.addPatternLockListener(new PatternLockViewListener() {

            @Override
            public void onStarted() {
                tv_hint.setText("");
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                gestureStr = PatternLockUtils.patternToString(pattern_view, pattern);
                LogUtil.showLog("TAG", "onComplete-->" + gestureStr);
                // Patterns shorter than 4 characters are rejected without costing a try.
                if (gestureStr.length() < 4) {
                    tv_hint.setText("至少连接4个点!");
                } else if (count <= 0) {
                    ToastUtils.show(mContext,"请点击，忘记手势密码！", 1);
                } else {
                   String data = (String) SharedPreferencesUtil.getData(mContext,"gesture_value","");
                    LogUtil.showLog("TAG", "data-->" + data);

                    // Each mismatch costs one try, and a match passes the check. The count is never
                    // reset here, so it lasts for the life of the fragment.
                    if(!gestureStr.equals(data)) {
                        count--;
                        if (count == 0) {
                            ToastUtils.show(mContext,"请点击，忘记手势密码！", 1);
                        }
                        // Example: starting from 3, three wrong patterns show 2, then 1, then 0
                        // chances, and the last one also shows the forgot-pattern toast.
                        tv_hint.setText("手势密码验证错误!你还有" + count + "次机会");
                    } else {
                        success();
                    }
                }
                // Clearing after every outcome, success included, readies the view for the next
                // attempt.
                pattern_view.clearPattern();
            }

            @Override
            public void onCleared() {

            }
        });
    }


    @Override
    public void OnClickEvents(View v) {
        if(v == btn_forgetgesture){
            startActivity(ForgetGestureActivity.class);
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

    @Override
    public void verifyCode() {

    }

    @Override
    public void addGesturepassOk() {

    }

    @Override
    public void getGesturepassOk(int status) {

    }

    @Override
    public void editGesturepassOk() {

    }

    /**
     * Tries left, starting at 3 for each fragment instance.
     */
    private int count = 3;
    private String gestureStr;

    @Override
    public void success() {
        // Switches the status bar away from the light mode set in initView, then announces success
        // with event code 36, the same code the fingerprint check posts.
        StatusBarUtil.StatusBarDarkMode(getActivity(),StatusBarUtil.StatusBarLightMode(getActivity()));
        EventBus.getDefault().post(new EventMsg(36, EventMsg.MSG_SOUCCESS, null));
    }


}
