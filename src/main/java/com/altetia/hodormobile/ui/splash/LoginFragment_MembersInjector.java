package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.LoginWithUsername;

import dagger.MembersInjector;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {

  /**
   * Assigns the field directly, so loginWithUsername must not be private.
   */
  public static void injectLoginWithUsername(LoginFragment instance,
      LoginWithUsername loginWithUsername) {
    instance.loginWithUsername = loginWithUsername;
  }

}
