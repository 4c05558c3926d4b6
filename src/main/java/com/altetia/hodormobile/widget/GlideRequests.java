package com.altetia.hodormobile.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each request-building call is routed back into GlideRequest so chained calls keep the
 * GlideRequest type instead of the plain Glide builder.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> resourceType) {
        return new GlideRequest<>(a, this, resourceType);
    }

    @Override
    protected void a(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().b(requestOptions));
        }
    }

    @Override
    public GlideRequest<Bitmap> f() {
        // The cast holds only while the superclass builds its request through a(Class) above.
        return (GlideRequest<Bitmap>) super.f();
    }

    @Override
    public GlideRequest<Drawable> g() {
        return (GlideRequest<Drawable>) super.g();
    }

    @Override
    public GlideRequest<Drawable> a(Object model) {
        return (GlideRequest<Drawable>) super.a(model);
    }
}
