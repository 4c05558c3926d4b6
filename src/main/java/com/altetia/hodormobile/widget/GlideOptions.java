package com.altetia.hodormobile.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subclass whose chain methods return GlideOptions. Each overridden superclass
 * method forwards to a sibling that calls super and casts the result back, keeping chained calls
 * typed as GlideOptions.
 */
public final class GlideOptions extends RequestOptions {
  @Override
  public RequestOptions sizeMultiplier(float value) {
    return b(value);
  }

  @Override
  public RequestOptions override(int width, int height) {
    return b(width, height);
  }

  @Override
  public RequestOptions priority(Priority priority) {
    return b(priority);
  }

  @Override
  public RequestOptions set(Option option, Object value) {
    return b(option, value);
  }

  @Override
  public RequestOptions transform(Transformation transformation) {
    return c(transformation);
  }

  @Override
  public RequestOptions downsample(DownsampleStrategy strategy) {
    return b(strategy);
  }

  @Override
  public RequestOptions apply(RequestOptions options) {
    return b(options);
  }

  @Override
  public RequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
    return b(resourceClass, transformation);
  }

  @Override
  public RequestOptions skipMemoryCache(boolean flag) {
    return b(flag);
  }

  @Override
  public RequestOptions signature(Key key) {
    return c(key);
  }

  @Override
  public RequestOptions optionalTransform(Transformation transformation) {
    return d(transformation);
  }

  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return c(strategy);
  }

  @Override
  public RequestOptions decode(Class resourceClass) {
    return c(resourceClass);
  }

  /**
   * clone goes through G().
   */
  @Override
  public RequestOptions clone() {
    return G();
  }

  @Override
  public RequestOptions optionalCenterCrop() {
    return H();
  }

  @Override
  public RequestOptions optionalFitCenter() {
    return I();
  }

  @Override
  public RequestOptions optionalCenterInside() {
    return J();
  }

  @Override
  public RequestOptions lock() {
    return K();
  }

  @Override
  public RequestOptions autoClone() {
    return L();
  }

  public GlideOptions b(float value) {
    // Each cast holds only while super returns this object or another GlideOptions. Any other
    // RequestOptions gives a ClassCastException.
    return (GlideOptions) super.sizeMultiplier(value);
  }

  public GlideOptions c(DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  public GlideOptions b(Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  public GlideOptions b(boolean flag) {
    return (GlideOptions) super.skipMemoryCache(flag);
  }

  public GlideOptions b(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  public GlideOptions c(Key key) {
    return (GlideOptions) super.signature(key);
  }

  public GlideOptions G() {
    return (GlideOptions) super.clone();
  }

  /**
   * The type parameter keeps the option and its value matched. The raw override set(Option, Object)
   * bypasses that check.
   */
  public <T> GlideOptions b(Option<T> option, T value) {
    return (GlideOptions) super.set(option, value);
  }

  public GlideOptions c(Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  public GlideOptions b(DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  public GlideOptions H() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  public GlideOptions I() {
    return (GlideOptions) super.optionalFitCenter();
  }

  public GlideOptions J() {
    return (GlideOptions) super.optionalCenterInside();
  }

  /**
   * The raw Transformation overrides transform and optionalTransform pass unchecked values into
   * these Bitmap-typed methods.
   */
  public GlideOptions c(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  public GlideOptions d(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  public <T> GlideOptions b(Class<T> resourceClass, Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  public GlideOptions b(RequestOptions options) {
    return (GlideOptions) super.apply(options);
  }

  public GlideOptions K() {
    return (GlideOptions) super.lock();
  }

  public GlideOptions L() {
    return (GlideOptions) super.autoClone();
  }
}
