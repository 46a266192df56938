/*
 * Builds two lazily created Retrofit ApiManager clients with the same setup: 15 s connect and 30 s
 * read timeouts, RxJava call adapters, ApiContents.getHost(HostType.BEST) as the base URL, and an
 * application interceptor that passes every request URL through url(). The download client also
 * wraps each network response body in ProgressBody, which posts a FileLoadEvent on the default
 * EventBus after every read that returns bytes. host() reads the system property on each call, so
 * changing it affects later requests without rebuilding either client.
 */
package com.garneren.mobile.http;

import com.garneren.mobile.utils.FileLoadEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The app's ApiManager. It talks to ApiContents.getHost(HostType.BEST); the system property
 * {@link #HOST_PROPERTY} (such as http://127.0.0.1:8080/) sends every request made through it there
 * instead (API, upload, weather, APK), and {@link #url} moves other URLs there (the update XML).
 */
public class Api {
    /**
     * Its value must parse as an HttpUrl; an unset or unparseable value leaves every URL
     * unchanged.
     */
    public static final String HOST_PROPERTY = "garneren.host";
    private static ApiManager sDefault;
    private static ApiManager sApkUpdate;

    public static synchronized ApiManager getDefault() {
        if (sDefault == null) {
            sDefault = create(new OkHttpClient.Builder());
        }
        return sDefault;
    }

    /**
     * Downloads that post their progress as FileLoadEvent.
     */
    public static synchronized ApiManager getApkUpdate() {
        if (sApkUpdate == null) {
            // Added to the builder before create() adds the URL-rewriting interceptor; OkHttp runs
            // application interceptors before network ones, so this one already sees the rewritten
            // request.
            sApkUpdate = create(new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressBody(response.body())).build();
                }
            }));
        }
        return sApkUpdate;
    }

    /**
     * The url as the app reaches it: on the host that the setting names, if it names one.
     */
    public static String url(String url) {
        HttpUrl host = host();
        HttpUrl parsed = HttpUrl.parse(url);
        // Without a usable setting, or for an unparseable url, the input comes back as given;
        // otherwise only scheme, host and port change, so a url ending /a/b.xml?v=2 keeps that
        // ending on the configured host.
        if (host == null || parsed == null) {
            return url;
        }
        return parsed.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    private static HttpUrl host() {
        String value = System.getProperty(HOST_PROPERTY);
        return value == null ? null : HttpUrl.parse(value);
    }

    private static ApiManager create(OkHttpClient.Builder builder) {
        OkHttpClient client = builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(url(request.url().toString())).build());
                    }
                }).build();
        return new Retrofit.Builder()
                .baseUrl(ApiContents.getHost(HostType.BEST))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiManager.class);
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        /**
         * Created on the first source() call and then cached, so every caller reads the same
         * stream and shares one running count.
         */
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long loaded;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // read returns -1 at end of stream, so only reads that delivered bytes
                        // post an event; reads of 8192, 8192 and 100 bytes of a 16484-byte body
                        // post (16484, 8192), (16484, 16384), (16484, 16484).
                        if (read > 0) {
                            loaded += read;
                            EventBus.getDefault().post(new FileLoadEvent(contentLength(), loaded));
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
