/*
 * Dagger factory that produces DiskCacheStore instances from a context provider; each get call
 * builds a new store.
 */
package com.altetia.hodormobile.data.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskCacheStore_Factory implements Factory<DiskCacheStore> {
  private final Provider<Context> contextProvider;

  public DiskCacheStore_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
  }

  @Override
  public DiskCacheStore get() {
    return new DiskCacheStore(contextProvider.get());
  }

  public static DiskCacheStore_Factory create(Provider<Context> contextProvider) {
        return new DiskCacheStore_Factory(contextProvider);
  }
}
