/*
 * Per-account cache over a disk store and a memory store, with every key built from the account
 * name plus caller-supplied parts and hashed with MD5. Writes go only to disk. Reads check memory
 * first, fall back to disk, and copy any hit into memory with a lifetime of 60 * 60. Reads return
 * Observables that emit at most one value and then complete, or that error if a store throws.
 */
package com.altetia.hodormobile.data.cache;

import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.util.MD5;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;

import javax.inject.Named;

public class UserCacheRepo {

    private Account account;
    private CacheStore diskCacheStore;
    private CacheStore memCacheStore;

    public UserCacheRepo(Account account, @Named("disk") CacheStore diskCacheStore, @Named("memory") CacheStore memCacheStore) {
        this.account = account;
        this.diskCacheStore = diskCacheStore;
        this.memCacheStore = memCacheStore;
    }

    public void clear() {
        // Clears both stores entirely, not only this account's keys. When CurrentAccountInfo
        // shares the same disk store, this also removes the current-account entry it keeps there.
        diskCacheStore.clear();
        memCacheStore.clear();
    }

    public void put(byte[] data, int time, String... ex) {
        String key = getKey(ex);

        diskCacheStore.put(key, data, time);
    }

    public void put(byte[] data, String... ex) {
        String key = getKey(ex);

        diskCacheStore.put(key, data);
    }

    public Observable<byte[]> get(String... ex) {
        // The lookup runs on each subscription, not when get is called, so two subscribers read
        // the stores twice.
        return Observable.create((ObservableOnSubscribe<byte[]>) e -> {
            try {
                String key = getKey(ex);
                byte[] data = memCacheStore.get(key);

                if (data == null) {
                    data = diskCacheStore.get(key);
                }

                if (data != null) {
                    // Each hit re-puts the value in memory, which resets its expiry on every read.
                    // MemCacheStore adds this 3600 to the current time in milliseconds.
                    memCacheStore.put(key, data, 60 * 60);
                    e.onNext(data);
                }

                e.onComplete();
            } catch (Exception exp) {
                exp.printStackTrace();
                e.onError(exp);
            }
        });
    }

    public void put(Serializable data, int time, String... ex) {
        String key = getKey(ex);

        diskCacheStore.put(key, data, time);
    }

    public void put(Serializable data, String... ex) {
        String key = getKey(ex);

        diskCacheStore.put(key, data);
    }

    public Observable<Object> getAsObject(String... ex) {
        return Observable.create((ObservableOnSubscribe<Object>) e -> {
            try {
                String key = getKey(ex);
                Object data = memCacheStore.getAsObject(key);

                if (data == null) {
                    data = diskCacheStore.getAsObject(key);
                }

                if (data != null) {
                    memCacheStore.put(key, (Serializable) data, 60 * 60);
                    e.onNext(data);
                }

                e.onComplete();
            } catch (Exception exp) {
                exp.printStackTrace();
                e.onError(exp);
            }
        });
    }

    private String getKey(String... ex) {
        StringBuilder key = new StringBuilder(getAccountPrefix());

        // Parts are appended with no separator, so ("a", "b") and ("ab") map to the same key: with
        // account name "bob", both hash "bobab".
        for (String item : ex) {
            key.append(item);
        }

        return MD5.hash(key.toString());
    }

    private String getAccountPrefix() {
        // Without an account, all keys share the prefix "_".
        return account == null ? "_" : String.valueOf(account.getName());
    }
}
