/*
 * OkHttp interceptor that adds a bearer token from the current account unless the request opts
 * out.
 */
package com.altetia.hodormobile.data.internal.web;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private CurrentAccountInfo accountInfo;

    public TokenInterceptor(CurrentAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        request.url();

        Request.Builder newBuilder = request.newBuilder();

        List<String> authorization = request.headers("Authorization");
        // With no header, the current account's id_token is attached as "Bearer <token>". A first
        // value of the literal text "null", as set by WebService's signed-out calls, removes the
        // header, and any other value is kept.
        if (authorization==null || authorization.size() <= 0) {
            String token = "Bearer " + accountInfo.getCurrentAccount().accessToken.getId_token();
            newBuilder.header("Authorization", token);
        } else {
            if (authorization.get(0).equals("null")) {
                newBuilder.removeHeader("Authorization");
            }
        }

        return chain.proceed(newBuilder.build());
    }
}
