/*
 * Stateless Dagger factory shared through one static instance; each get call creates a new
 * MemCacheStore with the default size limit.
 */
package com.altetia.hodormobile.data.cache;

import dagger.internal.Factory;

public final class MemCacheStore_Factory implements Factory<MemCacheStore> {
    private static final MemCacheStore_Factory INSTANCE = new MemCacheStore_Factory();

    @Override
    public MemCacheStore get() {
        return new MemCacheStore();
    }

    public static MemCacheStore_Factory create() {
        return INSTANCE;
    }
}
