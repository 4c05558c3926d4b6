/*
 * Supplies the fragment's LoginWithUsername dependency. injectMembers asks the provider for a
 * value on each call and stores it through the static helper. The helper can also be called
 * directly with an instance that is ready.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginWithUsername> loginWithUsernameProvider;

  public LoginFragment_MembersInjector(Provider<LoginWithUsername> loginWithUsernameProvider) {
    this.loginWithUsernameProvider = loginWithUsernameProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectLoginWithUsername(instance, loginWithUsernameProvider.get());
  }


  public static void injectLoginWithUsername(LoginFragment instance,
      LoginWithUsername loginWithUsername) {
    instance.loginWithUsername = loginWithUsername;
  }

}
