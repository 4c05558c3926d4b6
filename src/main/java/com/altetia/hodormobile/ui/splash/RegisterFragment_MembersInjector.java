/*
 * Supplies a RegisterFragment with its SignUpWithUsername dependency: injectMembers asks the held
 * Provider for an instance at injection time and hands it to the static setter, which writes the
 * fragment's package-visible field directly.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.SignUpWithUsername;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<SignUpWithUsername> signUpWithUsernameProvider;

  public RegisterFragment_MembersInjector(Provider<SignUpWithUsername> signUpWithUsernameProvider) {
    this.signUpWithUsernameProvider = signUpWithUsernameProvider;
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // The provider is asked on every call, so whether fragments share one instance depends on the
    // provider.
    injectSignUpWithUsername(instance, signUpWithUsernameProvider.get());
  }

  /**
   * Static, so a caller that already holds an instance can assign the field without a Provider.
   */
  public static void injectSignUpWithUsername(RegisterFragment instance,
                                              SignUpWithUsername signUpWithUsername) {
    instance.signUpWithUsername = signUpWithUsername;
  }
}
