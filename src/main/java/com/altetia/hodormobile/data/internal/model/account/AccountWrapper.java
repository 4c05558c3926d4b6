/*
 * Holds the signed-in account, its access token and an absolute token expiry in epoch
 * milliseconds, so callers can ask whether a refresh is due. The two-argument constructor and
 * refreshAccess both derive the expiry from the token's expires_in seconds. resetAccessToken swaps
 * the token but keeps the old expiry. getAccount throws SessionFailureException when no real
 * account is present.
 */
package com.altetia.hodormobile.data.internal.model.account;

import com.altetia.hodormobile.domain.SessionFailureException;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.util.Trace;

import java.io.Serializable;

public class AccountWrapper implements Serializable {
    public Account account;
    public AccessToken accessToken;
    /**
     * Stays null after the no-argument constructor, which isNeedRefreshToken reports as 2.
     */
    private Long expiresInTimestamp;

    public AccountWrapper() {
      account = new Account(null);
      accessToken = new AccessToken();
    }

    public AccountWrapper(Account account, AccessToken accessToken) {
        this.account = account;
        this.accessToken = accessToken;
        // expires_in is in seconds, so a value of 3600 gives the current time plus 3,600,000 ms.
        expiresInTimestamp = System.currentTimeMillis() + accessToken.getExpires_in() * 1000L;
    }

    public Account getAccount() throws Exception {
        if (account == null || account.isNULL()) {
            throw new SessionFailureException();
        }
        return account;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void refreshAccess(AccessToken accessToken) {
        this.accessToken = accessToken;
        expiresInTimestamp = System.currentTimeMillis() + accessToken.getExpires_in() * 1000L;
    }

    public Long getExpiresInTimestamp() {
        return expiresInTimestamp;
    }

    public void resetAccessToken(AccessToken accessToken) {
        Trace.logDebug("resetAccessToken    \n"+"old:"+this.accessToken.getId_token()+"    \n" +"new:"+accessToken.getId_token());
        this.accessToken = accessToken;
    }

    /**
     * Returns 2 when no expiry was ever set, 1 once the stored time is in the past, and 0 while
     * the token is still valid.
     */
    public int isNeedRefreshToken() {
        if (expiresInTimestamp == null) {
            return 2;
        }
        if (expiresInTimestamp < System.currentTimeMillis()){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "AccountWrapper{" +
                "account=" + account +
                ", currentTimestamp="+System.currentTimeMillis()+
                ", expiresInTimestamp=" + expiresInTimestamp +
                '}';
    }
}
