/*
 * Dagger factory for the disk-qualified CacheStore. It gets a DiskCacheStore from its provider,
 * passes it through AppModule.provideDiskDataStore, and refuses a null result.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.cache.CacheStore;
import com.altetia.hodormobile.data.cache.DiskCacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDiskDataStoreFactory implements Factory<CacheStore> {
  private final AppModule module;

  /**
   * Source of the concrete store; it is asked once per call to get.
   */
  private final Provider<DiskCacheStore> diskCacheStoreProvider;

  public AppModule_ProvideDiskDataStoreFactory(
      AppModule module, Provider<DiskCacheStore> diskCacheStoreProvider) {
    this.module = module;
    this.diskCacheStoreProvider = diskCacheStoreProvider;
  }

  @Override
  public CacheStore get() {
    return provideDiskDataStore();
  }

  public CacheStore provideDiskDataStore() {
    // The provider is asked before the module method runs, so any failure building DiskCacheStore
    // surfaces here, before the null check.
    return Preconditions.checkNotNull(
        module.provideDiskDataStore(diskCacheStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDiskDataStoreFactory create(
      AppModule module, Provider<DiskCacheStore> diskCacheStoreProvider) {
    return new AppModule_ProvideDiskDataStoreFactory(module, diskCacheStoreProvider);
  }
}
