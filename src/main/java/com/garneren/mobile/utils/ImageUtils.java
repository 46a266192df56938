/*
 * getImage sends a GET for Api.url(url), so the host setting redirects it too, through one lazily
 * created plain OkHttpClient without Api's interceptors, and reports either the full body as bytes
 * or a failure. saveImage compresses a bitmap as quality-100 JPEG and returns the file, or null on
 * failure.
 */
package com.garneren.mobile.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.garneren.mobile.http.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络图片下载，保存到 外部存储/yunxiche/名称.jpg (分享时读取)
 */
public class ImageUtils {
    private static OkHttpClient client;

    /**
     * 异步下载，回调在子线程
     */
    public static void getImage(String url, final OnImageListener listener) {
        if (client == null) {
            client = new OkHttpClient();
        }
        Request request;
        // Request.Builder rejects a URL it cannot parse, such as one without an http or https
        // scheme, with IllegalArgumentException; onFail then runs at once on the caller's thread.
        try {
            request = new Request.Builder().url(Api.url(url)).build();
        } catch (IllegalArgumentException e) {
            listener.onFail();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx status becomes onFail without the code; bytes() reads the whole body
                // into memory.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body().bytes());
                } else {
                    listener.onFail();
                }
                response.close();
            }
        });
    }

    public static File saveImage(Bitmap bitmap, String imageName) {
        if (bitmap == null) {
            return null;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "yunxiche");
        appDir.mkdirs();
        File file = new File(appDir, imageName + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface OnImageListener {
        void onSuccess(byte[] data);

        void onFail();
    }
}
