/*
 * Adapts ACache to the CacheStore interface, passing keys, byte arrays, serializable objects and
 * lifetimes straight through.
 */
package com.altetia.hodormobile.data.cache;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

import javax.inject.Inject;

public class DiskCacheStore implements CacheStore {

    private ACache cache;

    @Inject
    public DiskCacheStore(Context context) {
        // The context constructor lets ACache choose its location from the context; the File
        // constructor below points it at the given file instead.
        this.cache = ACache.get(context);
    }

    public DiskCacheStore(File file) {
        this.cache = ACache.get(file);
    }

    @Override
    public void put(String key, byte[] data) {
        cache.put(key, data);
    }

    @Override
    public void put(String key, byte[] data, int time) {
        cache.put(key, data, time);
    }

    @Override
    public byte[] get(String key) {
        return cache.getAsBinary(key);
    }

    @Override
    public void put(String key, Serializable data) {
        cache.put(key, data);
    }

    @Override
    public void put(String key, Serializable data, int time) {
        cache.put(key, data, time);
    }

    @Override
    public Object getAsObject(String key) {
        return cache.getAsObject(key);
    }

    @Override
    public void put(String key, boolean value) {
        // Booleans are stored as the strings "1" and "0". getAsBoolean treats only "1" as true, so
        // any other stored string reads as false.
        cache.put(key, value ? "1" : "0");
    }

    @Override
    public boolean getAsBoolean(String key) {
        return cache.getAsString(key).equals("1");
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
    }
}
