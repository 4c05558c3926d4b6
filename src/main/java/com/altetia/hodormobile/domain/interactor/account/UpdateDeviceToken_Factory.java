/*
 * Dagger factory for UpdateDeviceToken: get calls createInstance, which asks the provider for an
 * AccountService and builds a new instance, while newInstance does the same with a service passed
 * in.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDeviceToken_Factory implements Factory<UpdateDeviceToken> {
  private final Provider<AccountService> serviceProvider;

  public UpdateDeviceToken_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateDeviceToken get() {
    return createInstance();
  }

  public UpdateDeviceToken createInstance() {
    // The new instance has token, provider and baiduUserId unset until its setters run.
    return new UpdateDeviceToken(serviceProvider.get());
  }

  public static UpdateDeviceToken newInstance(AccountService accountService) {
    return new UpdateDeviceToken(accountService);
  }

  public static UpdateDeviceToken_Factory create(Provider<AccountService> serviceProvider) {
    return new UpdateDeviceToken_Factory(serviceProvider);
  }
}
