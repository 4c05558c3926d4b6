/*
 * In-memory CacheStore built on a MemCache, where each value is wrapped with an absolute expiry
 * time in milliseconds. Expired entries are dropped when they are read.
 */
package com.altetia.hodormobile.data.cache;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MemCacheStore implements CacheStore {

    private MemCache lruCache;

    @Inject
    public MemCacheStore() {
        // The default limit of 1000 is in MemCache units: bytes for arrays and bitmaps, one per
        // entry otherwise.
        lruCache = new MemCache(1000);
    }

    public MemCacheStore(int maxSize) {
        lruCache = new MemCache(maxSize);
    }

    @Override
    public void put(String key, byte[] data) {
        put(key, data, 0);
    }

    @Override
    public void put(String key, byte[] data, int time) {
        lruCache.put(key, new DataWrapper(getTimestamp(time), data));
    }

    @Override
    public byte[] get(String key) {
        // A key holding a value that is not a byte array throws ClassCastException here.
        return (byte[])getData(key);
    }

    @Override
    public void put(String key, Serializable data) {
        put(key, data, 0);
    }

    @Override
    public void put(String key, Serializable data, int time) {
        lruCache.put(key, new DataWrapper(getTimestamp(time), data));
    }

    @Override
    public Object getAsObject(String key) {
        return getData(key);
    }

    @Override
    public synchronized void put(String key, boolean value) {
        throw new RuntimeException("unimplement!");
    }

    @Override
    public boolean getAsBoolean(String key) {
        throw new RuntimeException("unimplement!");
    }

    @Override
    public void clear() {
        lruCache.evictAll();
    }

    @Override
    public void remove(String key) {
        lruCache.remove(key);
    }

    private long getTimestamp(int expire) {
        // Zero means no expiry. Otherwise the lifetime is added to the current milliseconds, e.g.
        // 3600 at time 1,000,000 gives 1,003,600.
        return expire == 0 ? 0 : System.currentTimeMillis() + expire;
    }

    private boolean isOutdated(DataWrapper dataWrapper) {
        return dataWrapper.timestamp != 0 && dataWrapper.timestamp < System.currentTimeMillis();
    }

    private Object getData(String key) {
        DataWrapper dataWrapper = lruCache.get(key);

        if (dataWrapper == null) {
            return null;
        }

        // Expiry is checked only on read, so stale entries take space until read or evicted. In
        // the example above, a read at 1,003,601 removes the entry and returns null.
        if (isOutdated(dataWrapper)) {
            lruCache.remove(key);
            return null;
        }

        return dataWrapper.data;
    }
}
