package com.garneren.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garneren.paysdk.PaySdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The pay service for a test that needs a paid answer: while paid is set, PaySdk.pay answers paid
 * (later, on the main thread); otherwise the stand-in answers. A test registers it with
 * instrumentedPackages "com.garneren.paysdk" and clears paid after it.
 */
@Implements(PaySdk.class)
public class ShadowPaySdk {
    static boolean paid;

    @Implementation
    protected static void pay(Activity activity, String channel, String prepayInfo, final PaySdk.PayCallback callback) {
        if (!paid) {
            reflector(PaySdkReflector.class).pay(activity, channel, prepayInfo, callback);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(true, "支付成功");
            }
        });
    }

    @ForType(PaySdk.class)
    interface PaySdkReflector {
        @Static
        @Direct
        void pay(Activity activity, String channel, String prepayInfo, PaySdk.PayCallback callback);
    }
}
