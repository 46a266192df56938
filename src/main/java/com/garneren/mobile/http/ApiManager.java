/*
 * Declares the Retrofit endpoints as Rx Observables of raw response bodies. There are two form
 * posts to one shared path, one of which adds a TOKEN header, plus a multipart upload, a streamed
 * download and a weather fetch by absolute URL. Every call yields the unparsed body and leaves
 * decoding to the subscriber.
 */
package com.garneren.mobile.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 接口的方法定理在这里
 */
public interface ApiManager {

    /**
     * 公共的接口处理
     */
    @FormUrlEncoded
    @POST("Api/interface/yxc")
    Observable<ResponseBody> getApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Api/interface/yxc")
    Observable<ResponseBody> getApi(@Header("TOKEN") String token, @FieldMap Map<String, String> params);

    /**
     * 上传图片
     */
    @Multipart
    @POST("Api/Interface/uploadfile.html")
    Observable<ResponseBody> uploadImgs(@PartMap Map<String, RequestBody> description);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadNetworkFile(@Url String url);

    /**
     * 获取天气
     */
    @GET
    Observable<ResponseBody> weather(@Url String url);

}
