/*
 * LRU cache of wrapped values whose size is counted in bytes for byte arrays and bitmaps, and as
 * one unit for anything else.
 */
package com.altetia.hodormobile.data.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemCache extends LruCache<String, DataWrapper> {

    public MemCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String s, DataWrapper dataWrapper) {
        if (dataWrapper.data instanceof byte[]) {
            return ((byte[]) dataWrapper.data).length;
        }

        if (dataWrapper.data instanceof Bitmap) {
            return ((Bitmap) dataWrapper.data).getAllocationByteCount();
        }

        // A limit of 1000 therefore allows 1000 such entries but only one 1000-byte array.
        return 1;
    }
}
