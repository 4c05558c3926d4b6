package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import dagger.MembersInjector;

public final class InitPasswordFragment_MembersInjector
    implements MembersInjector<InitPasswordFragment> {

  /**
   * Assigns the field directly, so resetPassword must not be private.
   */
  public static void injectResetPassword(InitPasswordFragment instance,
      ResetPassword resetPassword) {
    instance.resetPassword = resetPassword;
  }

}
