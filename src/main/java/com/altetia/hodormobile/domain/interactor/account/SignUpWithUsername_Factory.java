package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpWithUsername_Factory implements Factory<SignUpWithUsername> {
  private Provider<AccountService> serviceProvider;

  @Override
  public SignUpWithUsername get() {
    return createInstance();
  }

  /**
   * Builds a new instance per call so setter state is never shared.
   */
  public SignUpWithUsername createInstance() {
    return new SignUpWithUsername(serviceProvider.get());
  }
}
