/*
 * create() installs the handler as the process-wide default after it has captured the previous
 * default, which still runs afterwards. Each uncaught exception is logged, then a timestamp line
 * and the stack trace are appended to crash.log in the cache directory, and finally the previous
 * handler is called; errors while writing the file are ignored so that call still happens.
 */
package com.garneren.mobile.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常：记录到缓存目录 crash.log，再交给系统默认处理
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private MyExceptionHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Read inside the constructor, before create() replaces it, so the earlier handler is
        // captured rather than this one.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static MyExceptionHandler create(Context context) {
        MyExceptionHandler handler = new MyExceptionHandler(context);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        return handler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("MyExceptionHandler", "uncaught in " + t.getName(), e);
        try {
            File file = new File(mContext.getCacheDir(), "crash.log");
            PrintWriter pw = new PrintWriter(new FileWriter(file, true));
            pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            e.printStackTrace(pw);
            pw.close();
        } catch (Exception ignored) {
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
