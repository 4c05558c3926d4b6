package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * userId, language and deviceToken come from setters and are read only when the observable is
 * built, so set them before executing. deviceToken names the push provider ("fcm" or "baidu");
 * userId carries the FCM token or the Baidu channel id, language the Baidu user id.
 */
public class UpdateDeviceToken extends AccountInteractor<Boolean> {
    private String userId;
    private String deviceToken;
    private String language;

    public UpdateDeviceToken setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UpdateDeviceToken setLanguage(String language) {
        this.language = language;
        return this;
    }

    public UpdateDeviceToken setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    @Inject
    UpdateDeviceToken(AccountService travelService) {
        super(travelService);
    }

    @Override
    public Observable<Boolean> buildObservable() {

        return accountService.registerPushToken(userId, language, deviceToken);
    }
}
