package com.altetia.hodormobile.data.cache;

import java.io.Serializable;

/**
 * A key-value store. time is the save time of an entry in seconds; an entry put without one
 * does not expire. A missing or expired entry reads as null.
 */
public interface CacheStore {
    void put(String key, byte[] data);

    void put(String key, byte[] data, int time);

    byte[] get(String key);

    void put(String key, Serializable data);

    void put(String key, Serializable data, int time);

    Object getAsObject(String key);

    void put(String key, boolean value);

    boolean getAsBoolean(String key);

    void clear();

    void remove(String key);
}
