/*
 * Acts as a Glide request manager whose typed requests are built as GlideRequest and whose default
 * options are stored as GlideOptions. The superclass's asBitmap, asDrawable and load go through
 * the as(Class) factory, which lets the overrides below narrow their return types.
 * setRequestOptions copies plain RequestOptions onto a new GlideOptions, so the options handed to
 * the superclass are of that subclass type in both branches.
 */
package com.altetia.hodormobile.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceType) {
        // Every typed request starts here, built on this manager and the shared Glide instance.
        return new GlideRequest<>(glide, this, resourceType);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions pass through unchanged; any other RequestOptions
        // are applied onto a fresh GlideOptions, so their settings carry over.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds only while the superclass builds its request through as(Class) above.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
