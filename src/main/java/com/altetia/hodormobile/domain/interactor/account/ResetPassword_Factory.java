package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPassword_Factory implements Factory<ResetPassword> {
  private final Provider<AccountService> serviceProvider;

  public ResetPassword_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ResetPassword get() {
    return createInstance();
  }

  /**
   * Draws the service from the provider on each call and returns a new instance.
   */
  public ResetPassword createInstance() {
    return new ResetPassword(serviceProvider.get());
  }

  /**
   * Skips the provider and uses the given service directly.
   */
  public static ResetPassword newInstance(AccountService accountService) {
    return new ResetPassword(accountService);
  }

  public static ResetPassword_Factory create(Provider<AccountService> serviceProvider) {
    return new ResetPassword_Factory(serviceProvider);
  }
}
