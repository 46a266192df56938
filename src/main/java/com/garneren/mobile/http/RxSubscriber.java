/*
 * Turns a raw response body into typed callbacks for a screen. It shows a loading dialog on start,
 * parses the body through JsonUtils.parseJsonToAes into a status code and data, then routes the
 * result to _onNext, _onNextNoData, _NoData or _onError. On code "100" the data is parsed as a
 * single class, as a list or generic type, or passed on as a raw string or object, depending on
 * which constructor options were set. Code "906" sends the user to the login screen in a fresh
 * task, and other codes show the server's message.
 */
package com.garneren.mobile.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selredex.lcommon.BaseApplication;
import com.selredex.lcommon.baseBean.BaseRespose;
import com.selredex.lcommon.utils.JsonUtils;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.NetWorkUtils;
import com.selredex.lcommon.utils.ToastUtils;
import com.selredex.lcommon.view.LoadingDialog;
import com.garneren.mobile.R;
import com.garneren.mobile.app.login.activity.LoginActivity;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<ResponseBody> {
    private Context mContext;
    private boolean isObjectId = true;
    private String msg;
    private boolean showDialog = true;
    private Type mListType;
    private Class<T> mClass;
    private boolean isFile = false;
    private boolean isReturnData = false;

    /**
     * The shorter constructors all delegate here with the loading text from app resources.
     * isObjectId only matters when clazz is null and listType is set.
     */
    public RxSubscriber(Context mContext, String msg, boolean showDialog,
                        Class<T> clazz, Type listType,
                        boolean isObjectId, boolean isFile, boolean isReturnData) {
        this.mContext = mContext;
        this.msg = msg;
        this.showDialog = showDialog;
        this.mClass = clazz;
        this.mListType = listType;
        this.isObjectId = isObjectId;
        this.isFile = isFile;
        this.isReturnData = isReturnData;
    }

    public RxSubscriber(Context mContext, boolean showDialog, Type listType, boolean isObjectId) {
        this(mContext, BaseApplication.getAppContext().getString(R.string.loading), showDialog, null, listType, isObjectId, false, false);
    }

    public RxSubscriber(Context mContext, Type listType, boolean isObjectId) {
        this(mContext, BaseApplication.getAppContext().getString(R.string.loading), true, null, listType, isObjectId, false, false);
    }

    public RxSubscriber(Context mContext, Type listType) {
        this(mContext, BaseApplication.getAppContext().getString(R.string.loading), true, null, listType, false, false, false);
    }

    public RxSubscriber(Context mContext, Class<T> clazz) {
        this(mContext, BaseApplication.getAppContext().getString(R.string.loading), true, clazz, null, true, false, false);
    }

    public RxSubscriber(Context mContext, boolean showDialog, Class<T> clazz) {
        this(mContext, BaseApplication.getAppContext().getString(R.string.loading), showDialog, clazz, null, false, false, false);
    }

    public RxSubscriber(Context mContext, Class<T> clazz, boolean isFile) {
        this(mContext, BaseApplication.getAppContext().getString(R.string.loading), true, clazz, null, false, isFile, false);
    }

    public RxSubscriber(Context mContext, boolean showDialog, Type listType, boolean isObjectId, boolean isReturnData) {
        this(mContext, BaseApplication.getAppContext().getString(R.string.loading), showDialog, null, listType, isObjectId, false, isReturnData);
    }


    /**
     * Both toggles only take effect before onStart, because the flag is read only there.
     */
    public void showDialog() {
        this.showDialog = true;
    }

    public void hideDialog() {
        this.showDialog = false;
    }


    @Override
    public void onCompleted() {
        // onNext calls this first, so the dialog closes as soon as a body arrives, before any
        // parsing.
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            try {
                // A Context that is not an Activity makes this cast throw. The exception is
                // caught, so no dialog appears but the request still proceeds.
                LoadingDialog.showDialogForLoading((Activity) mContext, msg, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onNext(ResponseBody t) {
        onCompleted();
        try {
            // Reads the body once. An IOException here is routed to onError, which reports a
            // network message.
            String response = t.string();
            //文件请求时直接把原始响应交给_onError处理
            if (isFile) {
                // For file requests the raw text is delivered through _onError, so subscribers
                // built with isFile must treat that callback as their result.
                _onError(response);
            } else {
                BaseRespose baseRespose = JsonUtils.parseJsonToAes(response);
                // If parsing yields null, no callback fires at all.
                if (baseRespose != null) {
                    String msg = baseRespose.getCode();
                    if (msg.equals("100")) {
                        // Data that is null or whose text is empty goes to _onNextNoData instead
                        // of being parsed.
                        if (baseRespose.getData() != null && !TextUtils.isEmpty(baseRespose.getData().toString())) {
                            Log.e("TAG", "---->" + baseRespose.getData().toString());
                            // Order of precedence: a class wins over a list type, and with neither
                            // set the data object is cast directly.
                            if (mClass != null) {           //用于解析单个对象
                                T body = new Gson().fromJson(baseRespose.getData().toString(), mClass);
                                _onNext(body);
                            } else if (mListType != null) {
                                T body;
                                //用于解析List以及isObjectId值为false的对象
                                if (isObjectId) {//是否获取对象类型
                                    // Here T must be String, because the data text itself is
                                    // handed over. The early return skips the log call below.
                                    if (isReturnData) {
                                        //请求数据和解析结果都放到界面里进行处理
                                        _onNext((T) baseRespose.getData().toString());
                                        return;
                                    }
                                    body = (T) JsonUtils.body(baseRespose.getData().toString(), mListType);
                                } else {//不是框架，之间就用该类型格式转换
                                    body = new Gson().fromJson(baseRespose.getData().toString(), mListType);
                                }
                                _onNext(body);
                            } else {//直接用于类型转换
                                // The cast is unchecked, so a type mismatch only surfaces where
                                // the caller uses the value.
                                T body = (T) baseRespose.getData();
                                _onNext(body);
                            }
                        } else {
                            _onNextNoData();
                        }
                        LogUtil.showLog("msg--->" + baseRespose.getData());
                    } else if (msg.equals("906")) {
                        ToastUtils.show(mContext, "登录失效,请重新登录", Toast.LENGTH_LONG);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清空原任务栈并新建任务栈
                        mContext.startActivity(intent);
                        //登录状态失效
                    } else if (msg.equals("902")) {
                        // Unlike the final branch, 902 shows no toast and only reports the code,
                        // for example _NoData(902).
                        _NoData(Integer.valueOf(msg));
                    } else {
                        ToastUtils.show(mContext, baseRespose.getMsg(), Toast.LENGTH_LONG);
                        // The code must be numeric here, because Integer.valueOf parses it.
                        _NoData(Integer.valueOf(msg));
                    }

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
        }
    }


    @Override
    public void onError(Throwable e) {
        LogUtil.showLog("TAG", "onError--->" + e.toString());
        LoadingDialog.cancelDialogForLoading();
        e.printStackTrace();
        // The message is chosen by connectivity: with no connection the user sees no_net,
        // otherwise net_error.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            _onError(BaseApplication.getAppContext().getString(R.string.no_net));
        } else {
            _onError(BaseApplication.getAppContext().getString(R.string.net_error));
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String msg);

    protected abstract void _onNextNoData();

    /**
     * Receives the server's status code for every non-success code except 906.
     */
    protected abstract void _NoData(int msg);
}
