/*
 * Fills HomeFragment's four injected fields from Dagger providers. injectMembers takes one value
 * from each provider per call, in the order channel info, hodor manager, cmd helper, hub info, and
 * hands each value to its static setter. The setters write the package-private fields directly, so
 * this class must share HomeFragment's package.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ChannelInfo> channelInfoProvider;
  private final Provider<HodorManager> hodorManagerProvider;
  private final Provider<CmdHelper> cmdHelperProvider;
  private final Provider<GetHubInfo> getHubInfoProvider;

  public HomeFragment_MembersInjector(
      Provider<ChannelInfo> channelInfoProvider,
      Provider<HodorManager> hodorManagerProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<GetHubInfo> getHubInfoProvider) {
    this.channelInfoProvider = channelInfoProvider;
    this.hodorManagerProvider = hodorManagerProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.getHubInfoProvider = getHubInfoProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call asks the providers again; whether that gives new instances depends on how each
    // provider is scoped.
    injectChannelInfo(instance, channelInfoProvider.get());
    injectHodorManager(instance, hodorManagerProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectGetHubInfo(instance, getHubInfoProvider.get());
  }

  public static void injectChannelInfo(HomeFragment instance, ChannelInfo channelInfo) {
    instance.channelInfo = channelInfo;
  }

  public static void injectHodorManager(HomeFragment instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }

  public static void injectCmdHelper(HomeFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectGetHubInfo(HomeFragment instance, GetHubInfo getHubInfo) {
    instance.getHubInfo = getHubInfo;
  }
}
