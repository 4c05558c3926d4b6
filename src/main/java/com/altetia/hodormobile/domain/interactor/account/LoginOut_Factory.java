/*
 * Dagger factory for LoginOut; get delegates to createInstance, which pulls an AccountService from
 * the provider and wraps it in a new LoginOut.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginOut_Factory implements Factory<LoginOut> {
  private final Provider<AccountService> serviceProvider;

  public LoginOut_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginOut get() {
    return createInstance();
  }

  public LoginOut createInstance() {
    return new LoginOut(serviceProvider.get());
  }

  /**
   * Only wraps the provider; no service is fetched until get runs.
   */
  public static LoginOut_Factory create(Provider<AccountService> serviceProvider) {
    return new LoginOut_Factory(serviceProvider);
  }
}
