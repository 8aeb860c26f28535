package com.zentario.module_http;

import com.zentario.module_http.cache.CacheConverter;
import com.zentario.module_http.cache.CacheHelper;
import com.zentario.module_http.cache.CacheStrategy;
import com.zentario.module_http.cache.IgnoreKey;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Invocation;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of @HOST interfaces and adds to their calls:
 * <ul>
 * <li>the address of the current host, asked from the DynamicHostInterceptor at each call, in
 * place of the @HOST value the service was built with;</li>
 * <li>the timeouts of a method's @TimeOut;</li>
 * <li>the answer cache of a method's @CacheStrategy, keyed by CacheHelper (@IgnoreKey leaves the
 * user id out of the key); an answer is saved when the CacheConverter accepts it.</li>
 * </ul>
 * Interceptors marked @IgnoreInterceptor only act on service calls, not on plain requests made
 * through callFactory().
 */
public class RetrofitCache {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private final OkHttpClient baseClient;
    private final List<Interceptor> interceptors;
    private final CacheHelper cacheHelper;
    private final CacheConverter.Factory converterFactory;
    private final DynamicHostInterceptor hostInterceptor;
    private final OkHttpClient client;
    private final CacheConverter<Object> cacheConverter;

    @SuppressWarnings("unchecked")
    private RetrofitCache(Builder builder) {
        this.baseClient = builder.client;
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.cacheHelper = builder.cacheHelper;
        this.converterFactory = builder.converterFactory;
        this.hostInterceptor = builder.hostInterceptor != null ? builder.hostInterceptor : new DynamicHostInterceptor() {
        };
        OkHttpClient.Builder cb = (baseClient != null ? baseClient : new OkHttpClient()).newBuilder();
        cb.addInterceptor(this::applyHostAndTimeOut);
        for (Interceptor interceptor : interceptors) {
            if (interceptor.getClass().isAnnotationPresent(IgnoreInterceptor.class)) {
                cb.addInterceptor(chain -> chain.request().tag(Invocation.class) == null
                        ? chain.proceed(chain.request()) : interceptor.intercept(chain));
            } else {
                cb.addInterceptor(interceptor);
            }
        }
        this.client = cb.build();
        this.cacheConverter = converterFactory == null ? null
                : (CacheConverter<Object>) converterFactory.converterCache(this);
    }

    /** The client of plain requests, with the interceptors of this cache. */
    public okhttp3.Call.Factory callFactory() {
        return client;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** The service of the @HOST interface. */
    public <T> T create(Class<T> service) {
        HOST host = service.getAnnotation(HOST.class);
        HttpUrl baseUrl = host == null ? null : HttpUrl.parse(host.value());
        if (baseUrl == null && host != null) {
            baseUrl = hostInterceptor.hostUrl(host);
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException(service.getName() + " has no usable @HOST");
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(new CacheCallAdapterFactory())
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create());
        // Answers come back on the main thread, as Retrofit does on Android, whatever VM hosts the app.
        android.os.Looper main = android.os.Looper.getMainLooper();
        if (main != null) {
            builder.callbackExecutor(new android.os.Handler(main)::post);
        }
        return builder.build().create(service);
    }

    /** Like create, but null when the service cannot be made. */
    public <T> T createService(Class<T> service) {
        try {
            return create(service);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private okhttp3.Response applyHostAndTimeOut(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        if (invocation == null) {
            return chain.proceed(request);
        }
        Method method = invocation.method();
        HOST host = method.getDeclaringClass().getAnnotation(HOST.class);
        if (host != null) {
            HttpUrl current = hostInterceptor.hostUrl(host);
            HttpUrl placeholder = HttpUrl.parse(host.value());
            if (current != null && placeholder != null) {
                String url = request.url().toString();
                String base = placeholder.toString();
                if (url.startsWith(base)) {
                    HttpUrl moved = HttpUrl.parse(current.toString() + url.substring(base.length()));
                    if (moved != null) {
                        request = request.newBuilder().url(moved).build();
                    }
                }
            }
        }
        TimeOut timeOut = method.getAnnotation(TimeOut.class);
        if (timeOut != null) {
            chain = chain.withConnectTimeout(timeOut.connectTimeOut(), timeOut.unit())
                    .withReadTimeout(timeOut.readTimeOut(), timeOut.unit())
                    .withWriteTimeout(timeOut.writeTimeOut(), timeOut.unit());
        }
        return chain.proceed(request);
    }

    public static class Builder {
        private OkHttpClient client;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private CacheHelper cacheHelper;
        private CacheConverter.Factory converterFactory;
        private DynamicHostInterceptor hostInterceptor;

        public Builder() {
        }

        Builder(RetrofitCache cache) {
            this.client = cache.baseClient;
            this.interceptors.addAll(cache.interceptors);
            this.cacheHelper = cache.cacheHelper;
            this.converterFactory = cache.converterFactory;
            this.hostInterceptor = cache.hostInterceptor;
        }

        /** The client the calls start from; new ones otherwise. */
        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder cache(CacheHelper cacheHelper) {
            this.cacheHelper = cacheHelper;
            return this;
        }

        public Builder addCacheConverterFactory(CacheConverter.Factory factory) {
            this.converterFactory = factory;
            return this;
        }

        public Builder addHostInterceptor(DynamicHostInterceptor hostInterceptor) {
            this.hostInterceptor = hostInterceptor;
            return this;
        }

        public RetrofitCache build() {
            return new RetrofitCache(this);
        }
    }

    /** Reads a String answer as the plain text of the body. */
    private static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }
    }

    /** Wraps the calls of @CacheStrategy methods in a CacheCall, then hands on to the default adapter. */
    private final class CacheCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class || cacheHelper == null) {
                return null;
            }
            CacheStrategy strategy = null;
            boolean ignoreKey = false;
            for (Annotation a : annotations) {
                if (a instanceof CacheStrategy) {
                    strategy = (CacheStrategy) a;
                } else if (a instanceof IgnoreKey) {
                    ignoreKey = true;
                }
            }
            if (strategy == null) {
                return null;
            }
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> next = (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
            final int mode = strategy.value();
            final boolean noId = ignoreKey;
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    return next.adapt(new CacheCall(call, mode, noId, next.responseType(), annotations, retrofit));
                }
            };
        }
    }

    /** A call that saves accepted answers and falls back to the saved answer. */
    private final class CacheCall implements Call<Object> {
        private final Call<Object> delegate;
        private final int mode;
        private final boolean ignoreKey;
        private final Type responseType;
        private final Annotation[] annotations;
        private final Retrofit retrofit;

        CacheCall(Call<Object> delegate, int mode, boolean ignoreKey, Type responseType,
                  Annotation[] annotations, Retrofit retrofit) {
            this.delegate = delegate;
            this.mode = mode;
            this.ignoreKey = ignoreKey;
            this.responseType = responseType;
            this.annotations = annotations;
            this.retrofit = retrofit;
        }

        private String key() throws IOException {
            return cacheHelper.key(delegate.request(), ignoreKey);
        }

        private Response<Object> handle(Response<Object> response) {
            Response<Object> accepted;
            if (cacheConverter != null) {
                accepted = response.isSuccessful() ? cacheConverter.convert(response) : null;
            } else {
                accepted = response.isSuccessful() ? response : null;
            }
            if (accepted != null) {
                save(accepted);
                return response;
            }
            if (mode == CacheStrategy.NETWORK_ELSE_CACHE) {
                Response<Object> saved = saved();
                if (saved != null) {
                    return saved;
                }
            }
            return response;
        }

        private void save(Response<Object> response) {
            try {
                Converter<Object, RequestBody> toJson = retrofit.requestBodyConverter(responseType, new Annotation[0], new Annotation[0]);
                Buffer buffer = new Buffer();
                if (responseType == String.class) {
                    buffer.writeUtf8((String) response.body());
                } else {
                    toJson.convert(response.body()).writeTo(buffer);
                }
                cacheHelper.put(key(), response.headers(), buffer.readUtf8());
            } catch (IOException | RuntimeException e) {
                // An answer that cannot be written is simply not saved.
            }
        }

        private Response<Object> saved() {
            try {
                CacheHelper.Entry entry = cacheHelper.get(key());
                if (entry == null) {
                    return null;
                }
                Converter<ResponseBody, Object> fromJson = retrofit.responseBodyConverter(responseType, annotations);
                return Response.success(fromJson.convert(ResponseBody.create(entry.body, JSON)), entry.headers);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }

        @Override
        public Response<Object> execute() throws IOException {
            Response<Object> response;
            try {
                response = delegate.execute();
            } catch (IOException e) {
                Response<Object> saved = saved();
                if (saved != null) {
                    return saved;
                }
                throw e;
            }
            return handle(response);
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            delegate.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    callback.onResponse(CacheCall.this, handle(response));
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Response<Object> saved = t instanceof IOException ? saved() : null;
                    if (saved != null) {
                        callback.onResponse(CacheCall.this, saved);
                    } else {
                        callback.onFailure(CacheCall.this, t);
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<Object> clone() {
            return new CacheCall(delegate.clone(), mode, ignoreKey, responseType, annotations, retrofit);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
