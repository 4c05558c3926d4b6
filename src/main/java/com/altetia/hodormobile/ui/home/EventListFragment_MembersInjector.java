/*
 * Fills the @Inject fields of an EventListFragment from five Dagger providers. The providers are
 * held from construction, and injectMembers calls get() on each one once per injection. It then
 * assigns each result through a static helper that writes the package-private field directly.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.RdtHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  private final Provider<GetEventInfo> eventInfoProvider;
  private final Provider<GetHubInfo> hubInfoProvider;
  private final Provider<GetCamInfo> camInfoProvider;
  private final Provider<CmdHelper> cmdHelperProvider;
  private final Provider<RdtHelper> rdtHelperProvider;

  public EventListFragment_MembersInjector(
      Provider<GetEventInfo> eventInfoProvider,
      Provider<GetHubInfo> hubInfoProvider,
      Provider<GetCamInfo> camInfoProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<RdtHelper> rdtHelperProvider) {
    this.eventInfoProvider = eventInfoProvider;
    this.hubInfoProvider = hubInfoProvider;
    this.camInfoProvider = camInfoProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.rdtHelperProvider = rdtHelperProvider;
  }

  @Override
  public void injectMembers(EventListFragment instance) {
    // Each call sets one independent field, so the order does not matter; whether get() returns a
    // new or a shared instance depends on the provider's scope.
    injectEventInfo(instance, eventInfoProvider.get());
    injectHubInfo(instance, hubInfoProvider.get());
    injectCamInfo(instance, camInfoProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectRdtHelper(instance, rdtHelperProvider.get());
  }

  /**
   * Static, so a caller can set one field without building the injector; this works only because
   * the field is package-private and this class shares its package.
   */
  public static void injectEventInfo(EventListFragment instance, GetEventInfo eventInfo) {
    instance.getEventInfo = eventInfo;
  }

  public static void injectHubInfo(EventListFragment instance, GetHubInfo hubInfo) {
    instance.getHubInfo = hubInfo;
  }

  public static void injectCamInfo(EventListFragment instance, GetCamInfo camInfo) {
    instance.getCamInfo = camInfo;
  }

  public static void injectCmdHelper(EventListFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectRdtHelper(EventListFragment instance, RdtHelper rdtHelper) {
    instance.rdtHelper = rdtHelper;
  }
}
