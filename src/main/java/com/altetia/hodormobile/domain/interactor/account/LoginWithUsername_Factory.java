package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithUsername_Factory implements Factory<LoginWithUsername> {
  private Provider<AccountService> serviceProvider;

  @Override
  public LoginWithUsername get() {
    return createInstance();
  }

  /**
   * A new instance per call keeps one caller's username and password off another caller's login.
   */
  public LoginWithUsername createInstance() {
    return new LoginWithUsername(serviceProvider.get());
  }
}
