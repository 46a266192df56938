/*
 * Two static writers that report failure only by returning null and overwrite any existing file:
 * one streams a response body to a path in 4 KB chunks after creating parent directories, the
 * other compresses a bitmap as quality-90 JPEG into AppConstant.IMAGE_PATH under the name plus
 * .jpg.
 */
package com.garneren.mobile.utils;

import android.graphics.Bitmap;

import com.garneren.mobile.app.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 文件工具：下载内容写盘、图片保存
 */
public class FileUtils {

    /**
     * 把下载的内容写到 path，失败返回 null
     */
    public static File writeResponseBodyToDisk(String path, ResponseBody body) {
        File file = new File(path);
        InputStream in = null;
        OutputStream out = null;
        try {
            // A bare file name has no parent, so mkdirs is skipped; a failed mkdirs surfaces as
            // the FileOutputStream exception.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Errors while closing are swallowed and do not change the returned value.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 保存图片到 AppConstant.IMAGE_PATH/name.jpg，失败返回 null
     */
    public static File saveBitmapToSDCard(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(AppConstant.IMAGE_PATH);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
