package com.altetia.hodormobile.data.cache;

/**
 * A memory cache entry. timestamp is the expiry time in milliseconds, 0 for never.
 */
public class DataWrapper {
    public final long timestamp;
    public final Object data;

    public DataWrapper(long timestamp, Object data) {
        this.timestamp = timestamp;
        this.data = data;
    }
}
