/*
 * Holds the signed-in account as a singleton and persists it twice: under a key in the disk cache
 * store, and as a serialized object in a private file. Construction restores the account from the
 * disk cache, then from the file, and writes it back through setCurrentAccount. That method also
 * builds the per-account UserCacheRepo. Callers that change the held account in place call
 * notifyDataChanged to rewrite both copies.
 */
package com.altetia.hodormobile.data.cache;

import android.content.Context;

import com.altetia.hodormobile.data.internal.model.account.AccountWrapper;
import com.altetia.hodormobile.domain.util.FileUtils;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class CurrentAccountInfo {
    private final static String ACCOUNTID = "ACCOUNT_ID";
    private final static String IDX_CURRENT_ACCOUNT = "CURRENT_ACCOUNT";
    private final static String SAVE_FILE = "current_account.txt";

    private Context context;
    private CacheStore diskCacheStore;
    private CacheStore memCacheStore;
    private AccountWrapper currentAccount;
    private UserCacheRepo userCacheRepo;

    @Inject
    public CurrentAccountInfo(Context context, @Named("disk") CacheStore diskCacheStore,@Named("memory") CacheStore memCacheStore) {
        this.context = context;
        this.diskCacheStore = diskCacheStore;
        this.memCacheStore = memCacheStore;

        // The disk cache is tried first and the file is only a fallback. getCurrentAccount never
        // returns null, so the account passed on below is always non-null.
        AccountWrapper account = (AccountWrapper) diskCacheStore.getAsObject(IDX_CURRENT_ACCOUNT);

        if (account == null) {
            account = getCurrentAccount();
        }
        // A failing write is only logged, and currentAccount and userCacheRepo then stay unset.
        try {
            setCurrentAccount(account);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean setCurrentAccount(AccountWrapper account) throws Exception {
        diskCacheStore.put(IDX_CURRENT_ACCOUNT, account);
        // A null account skips the file write, so the file keeps the last saved account and a
        // later getCurrentAccount reloads it.
        if (account != null)
            FileUtils.saveObject(context, account, SAVE_FILE);
        currentAccount = account;
        userCacheRepo = currentAccount == null ? null : new UserCacheRepo(account.account, diskCacheStore, memCacheStore);
        return true;
    }

    public AccountWrapper getCurrentAccount() {
        if (currentAccount == null) {
            Object object = FileUtils.loadObject(context, SAVE_FILE);

            if (object != null) {
                currentAccount = (AccountWrapper) object;
            }
        }

        // With nothing held or saved, a new empty wrapper is returned but not stored, so each such
        // call yields a different instance.
        return currentAccount == null ? new AccountWrapper() : currentAccount;
    }

    public UserCacheRepo getUserCacheRepo() {
        return userCacheRepo;
    }

    public void notifyDataChanged() {
        try {
            diskCacheStore.put(IDX_CURRENT_ACCOUNT, currentAccount);
            FileUtils.saveObject(context, currentAccount, SAVE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
