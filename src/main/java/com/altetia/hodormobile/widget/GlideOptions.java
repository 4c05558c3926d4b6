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
  public RequestOptions a() {
    return G();
  }

  @Override
  public RequestOptions a(float value) {
    return b(value);
  }

  @Override
  public RequestOptions a(int width, int height) {
    return b(width, height);
  }

  @Override
  public RequestOptions a(Priority priority) {
    return b(priority);
  }

  @Override
  public RequestOptions a(Option option, Object value) {
    return b(option, value);
  }

  @Override
  public RequestOptions a(Transformation transformation) {
    return c(transformation);
  }

  @Override
  public RequestOptions a(DownsampleStrategy strategy) {
    return b(strategy);
  }

  @Override
  public RequestOptions a(RequestOptions options) {
    return b(options);
  }

  @Override
  public RequestOptions a(Class resourceClass, Transformation transformation) {
    return b(resourceClass, transformation);
  }

  @Override
  public RequestOptions a(boolean flag) {
    return b(flag);
  }

  @Override
  public RequestOptions b(Key key) {
    return c(key);
  }

  @Override
  public RequestOptions b(Transformation transformation) {
    return d(transformation);
  }

  @Override
  public RequestOptions b(DiskCacheStrategy strategy) {
    return c(strategy);
  }

  @Override
  public RequestOptions b(Class resourceClass) {
    return c(resourceClass);
  }

  /**
   * clone goes through G(), the same path as a().
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return G();
  }

  @Override
  public RequestOptions e() {
    return H();
  }

  @Override
  public RequestOptions f() {
    return I();
  }

  @Override
  public RequestOptions g() {
    return J();
  }

  @Override
  public RequestOptions h() {
    return K();
  }

  @Override
  public RequestOptions i() {
    return L();
  }

  public GlideOptions b(float value) {
    // Each cast holds only while super returns this object or another GlideOptions. Any other
    // RequestOptions gives a ClassCastException.
    return (GlideOptions) super.a(value);
  }

  public GlideOptions c(DiskCacheStrategy strategy) {
    return (GlideOptions) super.b(strategy);
  }

  public GlideOptions b(Priority priority) {
    return (GlideOptions) super.a(priority);
  }

  public GlideOptions b(boolean flag) {
    return (GlideOptions) super.a(flag);
  }

  public GlideOptions b(int width, int height) {
    return (GlideOptions) super.a(width, height);
  }

  public GlideOptions c(Key key) {
    return (GlideOptions) super.b(key);
  }

  public GlideOptions G() {
    return (GlideOptions) super.a();
  }

  /**
   * The type parameter keeps the option and its value matched. The raw override a(Option, Object)
   * bypasses that check.
   */
  public <T> GlideOptions b(Option<T> option, T value) {
    return (GlideOptions) super.a(option, value);
  }

  public GlideOptions c(Class<?> resourceClass) {
    return (GlideOptions) super.b(resourceClass);
  }

  public GlideOptions b(DownsampleStrategy strategy) {
    return (GlideOptions) super.a(strategy);
  }

  public GlideOptions H() {
    return (GlideOptions) super.e();
  }

  public GlideOptions I() {
    return (GlideOptions) super.f();
  }

  public GlideOptions J() {
    return (GlideOptions) super.g();
  }

  /**
   * The raw Transformation overrides a and b pass unchecked values into these Bitmap-typed
   * methods.
   */
  public GlideOptions c(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.a(transformation);
  }

  public GlideOptions d(Transformation<Bitmap> transformation) {
    return (GlideOptions) super.b(transformation);
  }

  public <T> GlideOptions b(Class<T> resourceClass, Transformation<T> transformation) {
    return (GlideOptions) super.a(resourceClass, transformation);
  }

  public GlideOptions b(RequestOptions options) {
    return (GlideOptions) super.a(options);
  }

  public GlideOptions K() {
    return (GlideOptions) super.h();
  }

  public GlideOptions L() {
    return (GlideOptions) super.i();
  }
}
