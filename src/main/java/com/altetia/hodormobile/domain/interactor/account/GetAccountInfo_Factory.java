/*
 * Dagger factory that builds a GetAccountInfo from an AccountService provider; get and
 * createInstance ask the provider for a service on each call, while newInstance takes a service
 * directly.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAccountInfo_Factory implements Factory<GetAccountInfo> {
  private final Provider<AccountService> serviceProvider;

  public GetAccountInfo_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetAccountInfo get() {
    return createInstance();
  }

  public GetAccountInfo createInstance() {
    // Each call returns a new GetAccountInfo; whether the service inside is shared depends on how
    // the provider is scoped.
    return new GetAccountInfo(serviceProvider.get());
  }

  public static GetAccountInfo newInstance(AccountService accountService) {
    return new GetAccountInfo(accountService);
  }

  public static GetAccountInfo_Factory create(Provider<AccountService> serviceProvider) {
    return new GetAccountInfo_Factory(serviceProvider);
  }
}
