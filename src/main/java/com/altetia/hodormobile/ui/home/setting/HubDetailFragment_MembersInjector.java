/*
 * Supplies HubDetailFragment's three injected fields for Dagger: injectMembers takes one value
 * from each provider and passes it to the matching static method, which writes the package-visible
 * field directly. The three assignments do not depend on each other, so their order carries no
 * meaning, and each injectMembers call draws fresh values from the providers.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.DeleteHub;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubDetailFragment_MembersInjector implements MembersInjector<HubDetailFragment> {
  private final Provider<DeleteHub> deleteHubProvider;
  private final Provider<CmdHelper> cmdHelperProvider;
  private final Provider<GetVersionOnline> getVersionOnlineProvider;

  public HubDetailFragment_MembersInjector(
      Provider<DeleteHub> deleteHubProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<GetVersionOnline> getVersionOnlineProvider) {
    this.deleteHubProvider = deleteHubProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.getVersionOnlineProvider = getVersionOnlineProvider;
  }

  @Override
  public void injectMembers(HubDetailFragment instance) {
    injectDeleteHub(instance, deleteHubProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectGetVersionOnline(instance, getVersionOnlineProvider.get());
  }

  /**
   * The static setters let a caller inject a single field with a chosen value, without going
   * through a provider.
   */
  public static void injectDeleteHub(HubDetailFragment instance, DeleteHub deleteHub) {
    instance.deleteHub = deleteHub;
  }

  public static void injectCmdHelper(HubDetailFragment instance,
      CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectGetVersionOnline(HubDetailFragment instance,
      GetVersionOnline getVersionOnline) {
    instance.getVersionOnline = getVersionOnline;
  }
}
