/*
 * Dagger MembersInjector for EditPasswordFragment. It holds one provider for GetAccountInfo and
 * one for ResetPassword. injectMembers takes one value from each, in that order, and assigns it to
 * the matching fragment field through the static setters.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPasswordFragment_MembersInjector implements MembersInjector<EditPasswordFragment> {
  private final Provider<GetAccountInfo> accountInfoProvider;
  private final Provider<ResetPassword> resetPasswordProvider;

  public EditPasswordFragment_MembersInjector(
      Provider<GetAccountInfo> accountInfoProvider,
      Provider<ResetPassword> resetPasswordProvider) {
    this.accountInfoProvider = accountInfoProvider;
    this.resetPasswordProvider = resetPasswordProvider;
  }

  @Override
  public void injectMembers(EditPasswordFragment instance) {
    // Injection must finish before onViewCreated, because that method calls accountInfo straight
    // away.
    injectAccountInfo(instance, accountInfoProvider.get());
    injectResetPassword(instance, resetPasswordProvider.get());
  }

  /**
   * Because these are direct field writes from another class, accountInfo and resetPassword must
   * stay non-private.
   */
  public static void injectAccountInfo(EditPasswordFragment instance,GetAccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  public static void injectResetPassword(EditPasswordFragment instance, ResetPassword resetPassword) {
    instance.resetPassword = resetPassword;
  }
}
