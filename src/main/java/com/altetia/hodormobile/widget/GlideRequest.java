package com.altetia.hodormobile.widget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder subclass following the GlideOptions pattern. Overrides forward to methods that
 * call super and cast back to GlideRequest, so chains keep the subclass type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    @Override
    public RequestBuilder apply(RequestOptions options) {
        return b(options);
    }

    @Override
    public RequestBuilder load(Object model) {
        return b(model);
    }

    @Override
    public RequestBuilder clone() {
        return c();
    }

    /**
     * Package-private, so only code in this package can create requests.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
      super(glide, requestManager, transcodeClass);
    }

    /**
     * The cast holds only while super returns a GlideRequest.
     */
    public GlideRequest<TranscodeType> b(RequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    public GlideRequest<TranscodeType> b(Object model) {
        return (GlideRequest) super.load(model);
    }

    public GlideRequest<TranscodeType> c() {
        return (GlideRequest) super.clone();
    }
}
