package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDeviceToken_Factory implements Factory<UpdateDeviceToken> {
  private Provider<AccountService> serviceProvider;

  @Override
  public UpdateDeviceToken get() {
    return createInstance();
  }

  /**
   * Each call pulls the service from the provider and returns a new interactor.
   */
  public UpdateDeviceToken createInstance() {
    return new UpdateDeviceToken(serviceProvider.get());
  }

  /**
   * Builds the interactor from a service passed in by the caller.
   */
  public static UpdateDeviceToken newInstance(AccountService accountService) {
    return new UpdateDeviceToken(accountService);
  }
}
