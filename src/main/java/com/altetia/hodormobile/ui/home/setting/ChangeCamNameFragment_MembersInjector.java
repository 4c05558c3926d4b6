package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.ChangeCamName;

import dagger.MembersInjector;

/**
 * Sets the fragment's ChangeCamName field directly, so that field must stay non-private.
 */
public final class ChangeCamNameFragment_MembersInjector implements MembersInjector<ChangeCamNameFragment> {
  public static void injectChangeCamName(ChangeCamNameFragment instance,ChangeCamName changeCamName) {
    instance.changeCamName = changeCamName;
  }
}
