/*
 * Uploads images or videos as multipart requests, one request per list item, and reports each
 * response's data field to a listener. For images, each item is decoded from its best available
 * path and rewritten to a temporary file, which is sent and then deleted; videos are sent from
 * their own path. Both pipelines share a per-call map of request parts that is cleared and
 * refilled for each item, and deliver results on the main thread. A listener must be set through
 * setOnUploadListener before either upload starts, since every response and every parsable error
 * is handed to it.
 */
package com.garneren.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.album.bean.Image;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.RxSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class UploadUtils {
    /**
     * Sent as the "type" part of every request.
     */
    public String type;
    /**
     * Used for the failure toast and handed to the subscriber; the one-argument constructor leaves
     * it null.
     */
    private Context mContext;
    /**
     * Holds the temporary file most recently created by upload; it is overwritten for each image.
     */
    File file;
    private OnUploadListener onUploadListener;
    private String uploadAddress;

    public UploadUtils(String type) {
        this.type = type;
    }

    public UploadUtils(String type, Context mContext) {
        this.type = type;
        this.mContext = mContext;
    }

    public void upload(List<Image> list) {
        LogUtil.showLog("TAG", "List<Image>---" + list.size());
        // One map per call, shared by every item: each item clears it and puts in its own two
        // parts, so the map only ever describes the latest item.
        final Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        Observable.from(list)
                .map(new Func1<Image, String>() {
                    @Override
                    public String call(Image image) {
                        // Uses the first non-empty path among the filter path, the new path and
                        // the original path, in that order; if all three are empty the bitmap
                        // stays null.
                        Bitmap bitmap = null;
                        if(!TextUtils.isEmpty(image.getFilterPath())){
                            bitmap = BitmapFactory.decodeFile(image.getFilterPath());
                        }else if(!TextUtils.isEmpty(image.getNewPath())){
                            bitmap = BitmapFactory.decodeFile(image.getNewPath());
                        }else if(!TextUtils.isEmpty(image.getPath())){
                            bitmap = BitmapFactory.decodeFile(image.getPath());
                        }

                        // Re-encodes the decoded bitmap into a new file named after the current
                        // time in milliseconds, so the source file itself is never sent or
                        // deleted.
                        File mFile = FileUtils.saveBitmapToSDCard(bitmap, "" + System.currentTimeMillis());
                        file = mFile;
                        if (mFile == null) {
                            ToastUtils.show(mContext, "上传头像失败", Toast.LENGTH_LONG);
                            // A null return marks this item as failed; the flatMap below turns it
                            // into an empty stream, so no request is made and the listener is not
                            // called for this item.
                            return null;
                        }
                            map.clear();
                            map.put("type", RequestBody.create(null, type));
                            // The key puts the file name after the field name pic, so the
                            // multipart header built from it also carries a filename.
                            map.put("pic\"; filename=\"" + mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile));
                            // This return value names the temporary copy, deleted after its
                            // request; the request is built from map.
                            return mFile.getPath();
                    }
                })
                .flatMap(new Func1<String, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(String s) {
                        if (s == null) {
                            return Observable.<ResponseBody>empty();
                        }
                        final File mFile = new File(s);
                        // One request per mapped item, sent with the map as it stands at that
                        // moment. The temporary copy is deleted once this request finishes, on
                        // both the success and error paths.
                        return Api.getDefault().uploadImgs(map).doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                mFile.delete();
                            }
                        });
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ResponseBody>(mContext,ResponseBody.class, true) {

                    // Called once per successful request, on the main thread because of observeOn,
                    // so a list of three images gives up to three listener calls, each with that
                    // response's data field as a string.
                    @Override
                    protected void _onNext(ResponseBody res) {
                        try {
                            LogUtil.showLog("TAG", "map-->" + map.toString());
                            // The temporary copy was already deleted when its request finished.
                            String result = res.string();
                            JSONObject js =  new JSONObject(result);
                            String picUrls=js.getString("data").toString();
                            // Throws if no listener was set; JSON without a data key raises a
                            // JSONException, which is caught below and only printed.
                            onUploadListener.onUploadListener(picUrls);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onNextNoData() {
                    }
                    // The error message is itself parsed as JSON and its data field goes to the
                    // same listener, so the listener cannot tell success from error; a message
                    // that is not JSON is only printed.
                    @Override
                    protected void _onError(String message) {
                        try {
                            LogUtil.showLog("TAG", "map-->" + map.toString());
                            JSONObject js =  new JSONObject(message);
                            String picUrls=js.getString("data").toString();
                            onUploadListener.onUploadListener(picUrls);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                protected void _NoData(int code) {

            }

                });

    }
    //上传视频接口
    public void uploadVideo(List<Image> list) {
        // Reads the first item for logging, so an empty list throws before any upload starts.
        LogUtil.showLog("TAG", "uploadVideo-->" + type + "--" + list.get(0).getPath());
        final Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        Observable.from(list)
                .map(new Func1<Image, String>() {
                    @Override
                    public String call(Image image) {
                        // Sends the item's original path as it is, with no decoding, no temporary
                        // copy and no deletion, typed as video/mp4.
                        File file = new File(image.getPath());
                        map.clear();
                        map.put("type", RequestBody.create(null, type));
                        map.put("pic\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file));
                        return file.getPath();
                    }
                })
                .flatMap(new Func1<String, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(String s) {
                        LogUtil.showLog("TAG", "uploadVideo-->" + type + "--path" + s);
                        // Uses the same endpoint as the image upload; results reach the listener
                        // in the same way as in upload.
                        return Api.getDefault().uploadImgs(map);
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ResponseBody>(mContext,ResponseBody.class, true) {

                    @Override
                    protected void _onNext(ResponseBody res) {
                        try {
                            String result = res.string();
                            JSONObject js =  new JSONObject(result);
                            String picUrls=js.getString("data").toString();
                            onUploadListener.onUploadListener(picUrls);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onNextNoData() {
                    }
                    @Override
                    protected void _onError(String message) {
                        try {
                            LogUtil.showLog("TAG", "map-->" + map.toString());
                            JSONObject js =  new JSONObject(message);
                            String picUrls=js.getString("data").toString();
                            onUploadListener.onUploadListener(picUrls);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                protected void _NoData(int code) {

            }

                });

    }
    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }
    public interface OnUploadListener {
        void onUploadListener(String picUrls);
    }
}
