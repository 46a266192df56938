/*
 * Gates the app behind a fingerprint check and falls back to the system lock-screen credential
 * prompt when the fingerprint reader reports an error. initObject uses the fingerprint manager and
 * keyguard service that initView obtains, so initView must run first. One authentication is
 * started, and its shared callback does one of three things: it finishes the activity on a match,
 * toasts on help or failed reads, or on an error opens the credential screen. The credential
 * screen's result returns through onActivityResult. Back presses go through a two-press guard that
 * ends the whole process.
 */
package com.garneren.mobile.app.user.activity;

import android.Manifest;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.utils.ActivityManager;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

public class FingerCheckActivity extends BaseActivity{

    /**
     * onActivityResult compares against this request code to recognise the credential screen's
     * result.
     */
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;
    CancellationSignal mCancellationSignal = new CancellationSignal();
    private static final String TAG = "finger_log";
    FingerprintManagerCompat managerCompat;
    KeyguardManager mKeyManager;
    private ProgressDialog mDialog;
    private BaseToolbar toolbar;
    private TextView tv_hint;
    /**
     * Time of the last back press that showed the exit toast; it starts at zero, so the first
     * press always falls outside the two-second window.
     */
    private long mExitTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger;
    }

    @Override
    public void initView() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        managerCompat = FingerprintManagerCompat.from(mContext);
        mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        initDialog();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initObject() {
        // Listening starts only when a secure keyguard, reader hardware and an enrolled finger are
        // all present; otherwise a toast is all the user gets on this screen.
        if (isFingerprints()){
            startListening(null);
        }else {
            ToastUtils.show(mContext,"设备不支持指纹",1);
        }
    }

    /**
     * initObject passes a null cryptoObject, so the authentication is not bound to a key; without
     * USE_FINGERPRINT permission only a toast appears.
     */
    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "没有指纹识别权限", Toast.LENGTH_SHORT).show();
        } else {
            managerCompat.authenticate(cryptoObject, 0 /* flags */, mCancellationSignal, mSelfCancelled, null);
        }
    }

    /**
     * An error hands over to the device credential prompt, while help and failed reads only toast
     * and leave the sensor listening for another try.
     */
    private FingerprintManagerCompat.AuthenticationCallback mSelfCancelled = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            ToastUtils.show(mContext,errString,1);
            showAuthenticationScreen();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            ToastUtils.show(mContext,helpString,1);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
          // A matching finger closes this screen.
          finish();
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            ToastUtils.show(mContext,"指纹识别失败",1);
        }
    };


    private void showAuthenticationScreen() {
        // createConfirmDeviceCredentialIntent returns null when no secure lock is set, and the
        // check below then does nothing.
        Intent intent = mKeyManager.createConfirmDeviceCredentialIntent("finger", "测试指纹识别");
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        }
    }

    private void initDialog() {
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage("等待指纹认证...");
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
    }


    private boolean isFingerprints() {
        // A secure keyguard is required first because the credential fallback depends on one;
        // hardware and enrolled fingers are checked only after that.
        if (mKeyManager.isKeyguardSecure()) {
            //判断是否有指纹
            if (!managerCompat.isHardwareDetected()
                    || !managerCompat.hasEnrolledFingerprints()) {
               return false;
            }
        } else {
            return false;
        }
return  true;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The credential result shows a toast; this activity is finished on RESULT_OK.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "识别成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onBackPressed() {
        exit();
    }
    private void exit() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.show(mContext,"再次点击退出",1);
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // After this screen finishes, every tracked activity is closed and System.exit(0) ends
            // the process.
            ActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }


}
