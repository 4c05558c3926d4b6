/*
 * Keeps byte, string and serialized values on disk between runs, each put writing a whole file and
 * each read opening and checking it. The String and Serializable overloads only convert to bytes
 * and funnel into put(key, byte[], int) or getAsBinary, which, with remove and clear, are
 * synchronized on the instance. get builds a new instance on every call, so two ACache objects on
 * one directory do not lock against each other.
 */
package com.altetia.hodormobile.data.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * A file cache: one file per key in its directory, holding the expiry time in milliseconds
 * (0 for never) and then the value's bytes. saveTime is in seconds. Reading an expired entry
 * deletes it and gives null, as does reading a missing one.
 */
public class ACache {
    /**
     * The one charset for both writing and reading strings, so put and getAsString round-trip
     * text.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The result is not checked; if the directory cannot be made, later puts print an
        // IOException and store nothing.
        cacheDir.mkdirs();
    }

    /**
     * The cache in the app's cache directory.
     */
    public static ACache get(Context context) {
        // Each call builds a new instance over the same "ACache" subdirectory.
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static ACache get(File cacheDir) {
        return new ACache(cacheDir);
    }

    public void put(String key, byte[] value) {
        put(key, value, 0);
    }

    public synchronized void put(String key, byte[] value, int saveTime) {
        // A saveTime of 0 or below gives 0, never expiring; 60 at 1,000,000 ms gives 1,060,000,
        // and 1000L keeps the product in long arithmetic.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        // Opening the file truncates it, so a put replaces the old value and its deadline
        // together.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        put(key, value.getBytes(UTF_8), 0);
    }

    public void put(String key, String value, int saveTime) {
        put(key, value.getBytes(UTF_8), saveTime);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * The value is stored in Java serialized form.
     */
    public void put(String key, Serializable value, int saveTime) {
        // Serializing into memory first means a failing writeObject returns before the file is
        // touched, leaving any old entry in place.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        put(key, bytes.toByteArray(), saveTime);
    }

    public synchronized byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long deadline = in.readLong();
            // Strict comparison: an entry is still returned in the very millisecond of its
            // deadline.
            if (deadline != 0 && deadline < System.currentTimeMillis()) {
                // Closed before delete so the file is not held open while it is removed.
                in.close();
                file.delete();
                return null;
            }
            // File length minus the 8-byte header; a 13-byte file yields 5 value bytes. A file
            // under 8 bytes fails in readLong and reads as null.
            byte[] value = new byte[(int) file.length() - 8];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] value = getAsBinary(key);
        return value == null ? null : new String(value, UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] value = getAsBinary(key);
        if (value == null) {
            return null;
        }
        // A class no longer present gives ClassNotFoundException, and the entry reads as null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    public synchronized void clear() {
        // listFiles gives null if the directory is missing or unreadable, which makes clear do
        // nothing.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        // Key "a" has hashCode 97, so its file is named "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
