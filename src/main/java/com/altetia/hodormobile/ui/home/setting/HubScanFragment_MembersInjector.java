/*
 * Injects the AddHub interactor into HubScanFragment for Dagger, drawing a value from the provider
 * on each injectMembers call and writing the package-visible field directly through injectAddHub.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.AddHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubScanFragment_MembersInjector implements MembersInjector<HubScanFragment> {
  private final Provider<AddHub> addHubProvider;

  public HubScanFragment_MembersInjector(Provider<AddHub> addHubProvider) {
    this.addHubProvider = addHubProvider;
  }

  @Override
  public void injectMembers(HubScanFragment instance) {
    injectAddHub(instance, addHubProvider.get());
  }

  public static void injectAddHub(HubScanFragment instance, AddHub addHub) {
    instance.addHub = addHub;
  }
}
