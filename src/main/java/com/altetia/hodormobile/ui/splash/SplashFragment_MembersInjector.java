/*
 * Gives a SplashFragment its TryGetAccountStatus use case: injectMembers takes an instance from
 * the held Provider and the static setter stores it in the fragment's package-visible field.
 * SplashFragment subscribes to that field in onViewCreated, so injection must happen before its
 * view is created.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<TryGetAccountStatus> accountStatusUseCaseProvider;

  public SplashFragment_MembersInjector(
      Provider<TryGetAccountStatus> accountStatusUseCaseProvider) {
    this.accountStatusUseCaseProvider = accountStatusUseCaseProvider;
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectAccountStatusUseCase(instance, accountStatusUseCaseProvider.get());
  }

  public static void injectAccountStatusUseCase(SplashFragment instance,
                                                TryGetAccountStatus accountStatusUseCase) {
    instance.accountStatusUseCase = accountStatusUseCase;
  }
}
