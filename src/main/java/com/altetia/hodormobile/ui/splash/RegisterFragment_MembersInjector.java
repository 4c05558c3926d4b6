package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;

import dagger.MembersInjector;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  /**
   * Writes the field directly, so signUpWithUsername must stay non-private in RegisterFragment.
   */
  public static void injectSignUpWithUsername(RegisterFragment instance,
                                              SignUpWithUsername signUpWithUsername) {
    instance.signUpWithUsername = signUpWithUsername;
  }
}
