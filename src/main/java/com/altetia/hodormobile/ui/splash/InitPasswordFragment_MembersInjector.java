/*
 * Supplies the fragment's ResetPassword dependency. injectMembers asks the provider for a value on
 * each call and writes it through the static helper. The helper can also be called directly with
 * an instance that is ready. It writes the package-visible field with no checks.
 */
package com.altetia.hodormobile.ui.splash;

import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitPasswordFragment_MembersInjector
    implements MembersInjector<InitPasswordFragment> {
  private final Provider<ResetPassword> resetPasswordProvider;

  public InitPasswordFragment_MembersInjector(Provider<ResetPassword> resetPasswordProvider) {
    this.resetPasswordProvider = resetPasswordProvider;
  }

  @Override
  public void injectMembers(InitPasswordFragment instance) {
    injectResetPassword(instance, resetPasswordProvider.get());
  }


  public static void injectResetPassword(InitPasswordFragment instance,
      ResetPassword resetPassword) {
    instance.resetPassword = resetPassword;
  }

}
