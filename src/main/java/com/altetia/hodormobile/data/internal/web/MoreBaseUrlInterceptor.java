/*
 * OkHttp interceptor that moves a request onto one of three ChannelInfo base URLs, chosen by the
 * first value of the "urlname" header that WebService annotations attach. Requests without that
 * header pass through unchanged. Tagged requests lose the header and are rebuilt as the chosen
 * base plus whatever path remains after stripping any known base.
 */
package com.altetia.hodormobile.data.internal.web;

import android.util.Log;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.util.Trace;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MoreBaseUrlInterceptor implements Interceptor {
    private ChannelInfo channelInfo;

    public MoreBaseUrlInterceptor(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();


        // Each base is removed wherever it appears as text, in the order account, api, device. So
        // a request on api_baseurl + "devices" tagged "account" becomes account_baseurl +
        // "devices".
        String relativePath = oldUrl.toString().replace(channelInfo.account_baseurl, "").replace(channelInfo.api_baseurl, "").replace(channelInfo.device_baseurl, "");
        Trace.logDebug("oldUrl:" + oldUrl.toString() + "   " + relativePath);
        Request.Builder newBuilder = request.newBuilder();
        List<String> urlname = request.headers("urlname");
        Log.e("OkHttp", "" + urlname);
        if (urlname == null || urlname.size() <= 0) {
            return chain.proceed(chain.request());
        }
        newBuilder.removeHeader("urlname");
        String baseurl = null;
        String baseName = urlname.get(0);
        if ("account".equals(baseName)) {
            baseurl = channelInfo.account_baseurl;
        } else if ("api".equals(baseName)) {
            baseurl = channelInfo.api_baseurl;
        } else if ("device".equals(baseName)) {
            baseurl = channelInfo.device_baseurl;
        }
        return chain.proceed(newBuilder.url(HttpUrl.parse(baseurl + relativePath)).build());
    }
}
