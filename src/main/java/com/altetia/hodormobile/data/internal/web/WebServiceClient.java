/*
 * Wires one Retrofit instance whose calls pass through two OkHttp interceptors and a call adapter
 * wrapping RxJava 2's. The constructor builds everything once and getWebService hands out that
 * same instance. Errors travel down the Observable: the adapter catches Retrofit's HttpException,
 * reads its body once with Gson and re-emits the subclass carrying the parsed body and a readable
 * copy of the response.
 */
package com.altetia.hodormobile.data.internal.web;

import com.google.gson.Gson;
import com.altetia.hodormobile.data.adapter.HttpException;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the WebService: JSON through Gson, calls as RxJava 2 Observables, paths relative to the
 * channel's api_baseurl. MoreBaseUrlInterceptor moves "urlname" calls to their base URL and
 * TokenInterceptor adds the account's token. An HTTP error reaches the subscriber as
 * data.adapter.HttpException with its error body read.
 */
public class WebServiceClient {
    private final WebService webService;

    @Inject
    public WebServiceClient(CurrentAccountInfo accountInfo, ChannelInfo channelInfo) {
        // Interceptors run in the order added, so the URL is rewritten before TokenInterceptor
        // sees the request.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MoreBaseUrlInterceptor(channelInfo))
                .addInterceptor(new TokenInterceptor(accountInfo))
                .build();
        // A base URL with a path must end in "/", or Retrofit.Builder throws
        // IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(channelInfo.api_baseurl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorBodyCallAdapterFactory())
                .build();
        // Retrofit returns a proxy and checks each method's annotations on its first call.
        webService = retrofit.create(WebService.class);
    }

    public WebService getWebService() {
        return webService;
    }

    /**
     * The RxJava 2 adapters, each turning a retrofit2.HttpException into HttpException.
     */
    private static class ErrorBodyCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Does the real adapting; this factory only wraps what the delegate returns.
         */
        private final RxJava2CallAdapterFactory rxJava2 = RxJava2CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            CallAdapter<?, ?> adapter = rxJava2.get(returnType, annotations, retrofit);
            // Null means the delegate does not handle this return type, so Retrofit tries its
            // other factories.
            return adapter == null ? null : new ErrorBodyCallAdapter<>(adapter);
        }
    }

    private static class ErrorBodyCallAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> adapter;

        ErrorBodyCallAdapter(CallAdapter<R, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public Type responseType() {
            return adapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = adapter.adapt(call);
            // Flowable, Single, Maybe and Completable pass through unchanged; only Observable
            // methods get the converted error.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            return ((Observable<Object>) adapted).onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                @Override
                public ObservableSource<Object> apply(Throwable throwable) throws Exception {
                    // An already converted error is re-emitted as is rather than wrapped twice;
                    // network and parse errors also go on untouched.
                    if (throwable instanceof retrofit2.HttpException && !(throwable instanceof HttpException)) {
                        return Observable.error(toHttpException((retrofit2.HttpException) throwable));
                    }
                    return Observable.error(throwable);
                }
            });
        }

        /**
         * The body is read once and handed on in a new error response, so it can be read again.
         */
        private static HttpException toHttpException(retrofit2.HttpException e) throws IOException {
            Response<?> response = e.response();
            ResponseBody body = response.errorBody();
            // bytes() reads and closes the original body, which is why a copy is built below; an
            // absent body counts as zero bytes.
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            // Gson gives null for empty text, which is how getErrorBody ends up null. Text that
            // does not map to ErrorBody makes fromJson throw, and that failure reaches the
            // subscriber in place of the converted error.
            HttpException.ErrorBody errorBody = new Gson().fromJson(new String(bytes, "UTF-8"), HttpException.ErrorBody.class);
            // The copy keeps the raw response's code and headers; its content type is null when
            // there was no body.
            Response<?> copy = Response.error(
                    ResponseBody.create(body == null ? null : body.contentType(), bytes), response.raw());
            return new HttpException(copy, errorBody);
        }
    }
}
