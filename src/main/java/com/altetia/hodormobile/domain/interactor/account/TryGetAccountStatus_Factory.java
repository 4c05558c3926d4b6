/*
 * Dagger factory for TryGetAccountStatus; get delegates to createInstance, which takes an
 * AccountService from the provider each time, and newInstance builds one from a given service.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryGetAccountStatus_Factory implements Factory<TryGetAccountStatus> {
  private final Provider<AccountService> serviceProvider;

  public TryGetAccountStatus_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TryGetAccountStatus get() {
    return createInstance();
  }

  public TryGetAccountStatus createInstance() {
    return new TryGetAccountStatus(serviceProvider.get());
  }

  public static TryGetAccountStatus newInstance(AccountService accountService) {
    // Being public and static, this lets callers outside the package construct the use case
    // despite its package-private constructor.
    return new TryGetAccountStatus(accountService);
  }

  public static TryGetAccountStatus_Factory create(Provider<AccountService> serviceProvider) {
    return new TryGetAccountStatus_Factory(serviceProvider);
  }
}
