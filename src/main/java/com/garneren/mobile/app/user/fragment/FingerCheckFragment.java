/*
 * Runs a fingerprint check as soon as the fragment is set up and reports the outcome through
 * EventBus. initView obtains the fingerprint and keyguard managers, initObject starts the scan,
 * and the callback object reacts to each result. A hard error switches to the system lock screen
 * check, whose result arrives in onActivityResult. The shared cancellation signal stops the scan
 * in onDestroy and keeps the error callback silent afterwards.
 */
package com.garneren.mobile.app.user.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.View;
import android.widget.Toast;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.utils.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class FingerCheckFragment extends BaseFragment {


    private static final String TAG ="finger_log" ;
     /**
      * Both managers are set in initView and must exist before startListening or
      * showAuthenticationScreen runs.
      */
     FingerprintManagerCompat managerCompat;
     KeyguardManager mKeyManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_finger;
    }

    @Override
    public void initObject() {
        startListening(null);
    }

    @Override
    protected void initView(View v) {
        managerCompat = FingerprintManagerCompat.from(mContext);
        mKeyManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void OnClickEvents(View v) {

    }

    public static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1;


    CancellationSignal mCancellationSignal = new CancellationSignal();
    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Without the USE_FINGERPRINT permission no scan starts, so no callback ever fires and
        // only the toast is shown.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "没有指纹识别权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // This uses flags 0 and a null handler. The signal is the one created with the fragment
        // and is cancelled when the fragment is destroyed.
        managerCompat.authenticate(cryptoObject, 0, mCancellationSignal,
                mSelfCancelled,
                null);
    }
    //        authenticate 重要的回调的函数

    private FingerprintManagerCompat.AuthenticationCallback mSelfCancelled = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            //                错误回调
            super.onAuthenticationError(errMsgId, errString);
            // The scan cancelled in onDestroy ends here: the fragment is gone.
            if (mCancellationSignal.isCanceled()) {
                return;
            }
            // Any other error shows its text and falls back to the device credential screen.
            ToastUtils.show(mContext,errString,1);
            showAuthenticationScreen();

        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
//                提示回调
            super.onAuthenticationHelp(helpMsgId, helpString);
            // Help messages are hints shown while the scan keeps running.
            ToastUtils.show(mContext,helpString,1);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
//                成功回调
            super.onAuthenticationSucceeded(result);
            // A match posts event code 36 as a success, while the lock screen path below posts
            // HIDE_CHECK_VIEW instead.
            EventBus.getDefault().post(new EventMsg(36,EventMsg.MSG_SOUCCESS,null));
            ToastUtils.show(mContext,"验证成功",1);
        }

        @Override
        public void onAuthenticationFailed() {
//                失败回调
            super.onAuthenticationFailed();
            // A finger that does not match only shows a toast, and the scan keeps listening for
            // another try.
            ToastUtils.show(mContext,"指纹识别失败",1);

        }
    };


    /**
     * 跳转到系统锁屏密码验证页面
     */
    private void showAuthenticationScreen() {
        Intent intent = mKeyManager.createConfirmDeviceCredentialIntent("finger", "测试指纹识别");
        // The intent is null when no secure lock screen is set up, and in that case nothing opens
        // after the error.
        if (intent!=null){
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A passed lock screen check counts as a match.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new EventMsg(EventMsg.HIDE_CHECK_VIEW,EventMsg.MSG_SOUCCESS,null));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the scan that initObject started.
        mCancellationSignal.cancel();
        super.onDestroy();
    }

}
