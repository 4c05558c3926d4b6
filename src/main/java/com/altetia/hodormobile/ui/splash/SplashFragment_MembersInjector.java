package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.TryGetAccountStatus;

import dagger.MembersInjector;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Writes the field directly, so accountStatusUseCase must stay non-private in SplashFragment.
   */
  public static void injectAccountStatusUseCase(SplashFragment instance,
                                                TryGetAccountStatus accountStatusUseCase) {
    instance.accountStatusUseCase = accountStatusUseCase;
  }
}
