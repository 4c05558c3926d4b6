package com.altetia.hodormobile.domain.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a PathUtils from the Context provider. get does not cache: each call
 * constructs a new PathUtils, and that constructor replaces PathUtils's static instance.
 */
public final class PathUtils_Factory implements Factory<PathUtils> {
  private final Provider<Context> contextProvider;

  public PathUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PathUtils get() {
    return newInstance();
  }

  public PathUtils newInstance() {
    return new PathUtils(contextProvider.get());
  }

  /**
   * Static entry point that wraps the given Context provider in a new factory.
   */
  public static PathUtils_Factory create(Provider<Context> contextProvider) {
    return new PathUtils_Factory(contextProvider);
  }
}
