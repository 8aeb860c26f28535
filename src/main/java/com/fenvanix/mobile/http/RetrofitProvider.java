/*
 * Provides the RetrofitCache instances from which the app's service interfaces are created. The
 * default instance is built lazily, only once, and then shared. It registers CacheConvertFactory,
 * HeaderInterceptor and RefreshTokenInterceptor, and it uses a cache folder under the app cache
 * directory. The download instance is built anew on every call, with its own OkHttpClient, long
 * timeouts and SslSocketFactory. Both map host types 1, 3 and 4 to addresses read from UrlManager
 * each time hostUrl is called, and every other type goes to the default resolution.
 */
package com.fenvanix.mobile.http;

import com.zentario.module_http.DynamicHostInterceptor;
import com.zentario.module_http.HOST;
import com.zentario.module_http.RetrofitCache;
import com.zentario.module_http.SslSocketFactory;
import com.zentario.module_http.cache.CacheHelper;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RetrofitProvider {

    /**
     * Volatile and assigned only while the class lock is held, so at most one default instance is
     * ever built.
     */
    private static volatile RetrofitCache retrofit;


    /**
     * Takes the class lock on every call, even after the instance exists; only the first caller
     * runs createRetrofit.
     */
    private static RetrofitCache defaultRetrofitProviderFactory() {
        synchronized (RetrofitProvider.class) {
            if (retrofit == null) {
                synchronized (RetrofitProvider.class) {
                    if (retrofit == null) {
                        retrofit = createRetrofit();
                    }
                }
            }
            return retrofit;
        }
    }

    public static RetrofitCache defaultRetrofit() {
        return defaultRetrofitProviderFactory();
    }

    /**
     * Returns a newly built instance on every call, and nothing is cached; callers that need to
     * reuse one must keep it.
     */
    public static RetrofitCache downloadRetrofit() {
        return originalRetrofit();
    }

    public static <T> T create(Class<T> service) {
        return defaultRetrofitProviderFactory().create(service);
    }


    public static <T> T createService(Class<T> service) {
        return defaultRetrofitProviderFactory().createService(service);
    }

    /**
     * Builds a new download instance for each service it creates.
     */
    public static <T> T downloadService(Class<T> service) {
        return originalRetrofit().createService(service);
    }

    private static RetrofitCache createRetrofit() {
        File cacheDir = CApplication.getApp().getCacheDir();
        // The cache lives in cacheDir/okhttp with Long.MAX_VALUE as its size argument; the
        // download instance uses the same folder.
        CacheHelper cacheHelper = new CacheHelper(new File(cacheDir, "okhttp"), Long.MAX_VALUE);

        return new RetrofitCache.Builder()
                .addCacheConverterFactory(new CacheConvertFactory())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RefreshTokenInterceptor())
                .cache(cacheHelper)
                .addHostInterceptor(new DynamicHostInterceptor() {
                    @Override
                    public HttpUrl hostUrl(HOST host) {
                        // Each mapped case falls back to the default resolution when the stored
                        // address does not parse.
                        switch (host.hostType()) {
                            case 1:
                                HttpUrl formalUrl = parseUrlWithSlashCheck(UrlManager.getAppUrl());
                                if (formalUrl == null) {
                                    formalUrl = DynamicHostInterceptor.super.hostUrl(host);
                                }
                                return formalUrl;
                            case 3:
                                HttpUrl globalUrl = parseUrlWithSlashCheck(UrlManager.getAppGlobalUrl());
                                if ((globalUrl == null)) {
                                    globalUrl = DynamicHostInterceptor.super.hostUrl(host);
                                }
                                return globalUrl;
                            case 4:
                                HttpUrl appUrl;
                                // userLicenceType "1" selects APP_UR_PARTNER, which
                                // RefreshTokenUtil.loginSyy sets for such accounts; any other
                                // value uses the same app URL as type 1.
                                if ("1".equals(RunTimeManager.getInstance().getuserLicenceType())) {//伙伴账户使用伙伴网关地址
                                    appUrl = parseUrlWithSlashCheck(UrlManager.APP_UR_PARTNER);
                                } else {
                                    appUrl = parseUrlWithSlashCheck(UrlManager.getAppUrl());
                                }
                                if (appUrl == null) {
                                    appUrl = DynamicHostInterceptor.super.hostUrl(host);
                                }
                                return appUrl;
                            default:
                                return DynamicHostInterceptor.super.hostUrl(host);
                        }
                    }
                })
                .build();
    }

    /**
     * Here the interceptors and timeouts are set on an explicit client, and no cache converter
     * factory is added.
     */
    private static RetrofitCache originalRetrofit() {

        // Connect, write and read timeouts are five minutes each, and TLS uses SslSocketFactory's
        // socket factory and trust manager.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new RefreshTokenInterceptor())
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .sslSocketFactory(SslSocketFactory.getSSLSocketFactory(), SslSocketFactory.getTrustManager())
                .build();

        File cacheDir = CApplication.getApp().getCacheDir();
        CacheHelper cacheHelper = new CacheHelper(new File(cacheDir, "okhttp"), Long.MAX_VALUE);

        return new RetrofitCache.Builder()
                .client(client)
                .cache(cacheHelper)
                .addHostInterceptor(new DynamicHostInterceptor() {
                    @Override
                    public HttpUrl hostUrl(HOST host) {
                        // This mapping repeats the one in createRetrofit, so a change to one
                        // switch must be made in the other too.
                        switch (host.hostType()) {
                            case 1:
                                HttpUrl formalUrl = parseUrlWithSlashCheck(UrlManager.getAppUrl());
                                if (formalUrl == null) {
                                    formalUrl = DynamicHostInterceptor.super.hostUrl(host);
                                }
                                return formalUrl;
                            case 3:
                                HttpUrl globalUrl = parseUrlWithSlashCheck(UrlManager.getAppGlobalUrl());
                                if ((globalUrl == null)) {
                                    globalUrl = DynamicHostInterceptor.super.hostUrl(host);
                                }
                                return globalUrl;
                            case 4:
                                HttpUrl appUrl;
                                if ("1".equals(RunTimeManager.getInstance().getuserLicenceType())) {//伙伴账户使用伙伴网关地址
                                    appUrl = parseUrlWithSlashCheck(UrlManager.APP_UR_PARTNER);
                                } else {
                                    appUrl = parseUrlWithSlashCheck(UrlManager.getAppUrl());
                                }
                                if (appUrl == null) {
                                    appUrl = DynamicHostInterceptor.super.hostUrl(host);
                                }
                                return appUrl;
                            default:
                                return DynamicHostInterceptor.super.hostUrl(host);
                        }
                    }
                })
                .build();
    }

    /**
     * Appends a missing trailing slash, so a stored value with or without one parses to the same
     * HttpUrl; HttpUrl.parse returns null for text that is not a well-formed http or https URL,
     * and the callers then fall back.
     */
    private static HttpUrl parseUrlWithSlashCheck(String urlString) {
        if (!urlString.endsWith("/")) {
            urlString = urlString + "/";
        }
        return HttpUrl.parse(urlString);
    }
}
