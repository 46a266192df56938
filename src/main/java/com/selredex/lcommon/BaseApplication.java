package com.selredex.lcommon;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has no other context at hand.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }
}
