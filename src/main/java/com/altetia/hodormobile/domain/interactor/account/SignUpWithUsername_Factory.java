/*
 * Dagger factory for SignUpWithUsername: create wraps the provider, and each get runs
 * createInstance to build a new instance around an AccountService requested from it.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpWithUsername_Factory implements Factory<SignUpWithUsername> {
  private final Provider<AccountService> serviceProvider;

  public SignUpWithUsername_Factory(Provider<AccountService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SignUpWithUsername get() {
    return createInstance();
  }

  public SignUpWithUsername createInstance() {
    // New instances start with null credentials, so values set on one never carry into the next.
    return new SignUpWithUsername(serviceProvider.get());
  }

  public static SignUpWithUsername_Factory create(Provider<AccountService> serviceProvider) {
    return new SignUpWithUsername_Factory(serviceProvider);
  }
}
