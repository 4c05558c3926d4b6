package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.AddHub;

import dagger.MembersInjector;

public final class HubScanFragment_MembersInjector implements MembersInjector<HubScanFragment> {
  /**
   * Writes the field directly, so addHub must stay non-private.
   */
  public static void injectAddHub(HubScanFragment instance, AddHub addHub) {
    instance.addHub = addHub;
  }
}
