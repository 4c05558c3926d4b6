package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.ChangeCamName;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's ChangeCamName field directly, so that field must stay non-private.
 */
public final class ChangeCamNameFragment_MembersInjector implements MembersInjector<ChangeCamNameFragment> {
  private final Provider<ChangeCamName> changeCamNameProvider;

  public ChangeCamNameFragment_MembersInjector(Provider<ChangeCamName> changeCamNameProvider) {
    this.changeCamNameProvider = changeCamNameProvider;
  }

  @Override
  public void injectMembers(ChangeCamNameFragment instance) {
    injectChangeCamName(instance, changeCamNameProvider.get());
  }

  public static void injectChangeCamName(ChangeCamNameFragment instance,ChangeCamName changeCamName) {
    instance.changeCamName = changeCamName;
  }
}
