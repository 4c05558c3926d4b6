package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * token, baiduUserId and provider come from setters and are read only when the observable is
 * built, so set them before executing. provider names the push provider ("fcm" or "baidu");
 * token carries the FCM token or the Baidu channel id, baiduUserId the Baidu user id.
 */
public class UpdateDeviceToken extends AccountInteractor<Boolean> {
    private String token;
    private String provider;
    private String baiduUserId;

    public UpdateDeviceToken setToken(String token) {
        this.token = token;
        return this;
    }

    public UpdateDeviceToken setBaiduUserId(String baiduUserId) {
        this.baiduUserId = baiduUserId;
        return this;
    }

    public UpdateDeviceToken setProvider(String provider) {
        this.provider = provider;
        return this;
    }

    @Inject
    UpdateDeviceToken(AccountService accountService) {
        super(accountService);
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return accountService.registerPushToken(token, baiduUserId, provider);
    }
}
