/*
 * Dagger factory for the memory-qualified CacheStore. It gets a MemCacheStore from its provider,
 * hands it to AppModule.provideMemDataStore, and refuses a null result.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.cache.CacheStore;
import com.altetia.hodormobile.data.cache.MemCacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMemDataStoreFactory implements Factory<CacheStore> {
  private final AppModule module;

  /**
   * Source of the concrete in-memory store; it is asked once for every call to get.
   */
  private final Provider<MemCacheStore> memCacheStoreProvider;

  public AppModule_ProvideMemDataStoreFactory(
      AppModule module, Provider<MemCacheStore> memCacheStoreProvider) {
    this.module = module;
    this.memCacheStoreProvider = memCacheStoreProvider;
  }

  @Override
  public CacheStore get() {
    return provideMemDataStore();
  }

  public CacheStore provideMemDataStore() {
    // The provider runs first, then the module method, and then the null check, which throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideMemDataStore(memCacheStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideMemDataStoreFactory create(
      AppModule module, Provider<MemCacheStore> memCacheStoreProvider) {
    return new AppModule_ProvideMemDataStoreFactory(module, memCacheStoreProvider);
  }
}
