/*
 * Dagger factory that builds a CurrentAccountInfo from three providers: the context, the disk
 * cache store and the memory cache store.
 */
package com.altetia.hodormobile.data.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentAccountInfo_Factory implements Factory<CurrentAccountInfo> {
    private final Provider<Context> contextProvider;

    private final Provider<CacheStore> diskCacheStoreProvider;

    private final Provider<CacheStore> memCacheStoreProvider;

    public CurrentAccountInfo_Factory(Provider<Context> contextProvider,
                                      Provider<CacheStore> diskCacheStoreProvider,
                                      Provider<CacheStore> memCacheStoreProvider) {
        this.contextProvider = contextProvider;
        this.diskCacheStoreProvider = diskCacheStoreProvider;
        this.memCacheStoreProvider = memCacheStoreProvider;
    }

    @Override
    public CurrentAccountInfo get() {
        // Each call constructs a new instance, which reads the saved account during construction;
        // the factory itself keeps no instance.
        return new CurrentAccountInfo(contextProvider.get(), diskCacheStoreProvider.get(), memCacheStoreProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order as
     * the CurrentAccountInfo constructor.
     */
    public static CurrentAccountInfo_Factory create(Provider<Context> contextProvider,
                                                    Provider<CacheStore> diskCacheStoreProvider,
                                                    Provider<CacheStore> memCacheStoreProvider) {
        return new CurrentAccountInfo_Factory(contextProvider, diskCacheStoreProvider, memCacheStoreProvider);
    }
}
