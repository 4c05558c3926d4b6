package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.ResetPassword;

import dagger.MembersInjector;

/**
 * Writes both injected interactors straight into the fragment, so accountInfo and resetPassword
 * must stay non-private.
 */
public final class EditPasswordFragment_MembersInjector implements MembersInjector<EditPasswordFragment> {
  public static void injectAccountInfo(EditPasswordFragment instance,GetAccountInfo accountInfo) {
    instance.accountInfo = accountInfo;
  }

  public static void injectResetPassword(EditPasswordFragment instance, ResetPassword resetPassword) {
    instance.resetPassword = resetPassword;
  }
}
