/*
 * Dagger factory for LoginWithUsername: each get goes through createInstance and returns a new
 * instance holding a service from the provider.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithUsername_Factory implements Factory<LoginWithUsername> {
  private final Provider<AccountService> serviceProvider;

  public LoginWithUsername_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginWithUsername get() {
    return createInstance();
  }

  public LoginWithUsername createInstance() {
    // A fresh instance per call keeps one caller's username and password out of another caller's
    // login.
    return new LoginWithUsername(serviceProvider.get());
  }

  public static LoginWithUsername_Factory create(Provider<AccountService> serviceProvider) {
    return new LoginWithUsername_Factory(serviceProvider);
  }
}
