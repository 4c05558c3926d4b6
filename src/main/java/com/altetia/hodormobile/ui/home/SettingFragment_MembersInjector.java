/*
 * Fills the five injected fields of a SettingFragment. The constructor keeps one Provider per
 * dependency. injectMembers asks each provider for a value on every call, in a fixed order, and
 * passes it to the matching static inject method. Each of these methods writes the fragment's
 * package-private field directly, so this class has to stay in the fragment's package.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  /**
   * Must run before any fragment code uses these fields. Each call sets all five fields again with
   * whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(SettingFragment instance) {
    injectGetAccountInfo(instance, getAccountInfoProvider.get());
    injectGetCamInfo(instance, getCamInfoProvider.get());
    injectGetHubInfo(instance, getHubInfoProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectGetVersionOnline(instance, getVersionOnlineProvider.get());
  }

  private Provider<GetAccountInfo> getAccountInfoProvider;

  private Provider<GetCamInfo> getCamInfoProvider;

  private Provider<GetHubInfo> getHubInfoProvider;

  private Provider<CmdHelper> cmdHelperProvider;

  private Provider<GetVersionOnline> getVersionOnlineProvider;

  /**
   * All five providers are stored as given, and none is called until injectMembers.
   */
  public SettingFragment_MembersInjector(Provider<GetAccountInfo> getAccountInfoProvider, Provider<GetCamInfo> getCamInfoProvider, Provider<GetHubInfo> getHubInfoProvider, Provider<CmdHelper> cmdHelperProvider, Provider<GetVersionOnline> getVersionOnlineProvider) {
    this.getAccountInfoProvider = getAccountInfoProvider;
    this.getCamInfoProvider = getCamInfoProvider;
    this.getHubInfoProvider = getHubInfoProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.getVersionOnlineProvider = getVersionOnlineProvider;
  }

  public static void injectGetAccountInfo(SettingFragment instance, GetAccountInfo getAccountInfo) {
    instance.getAccountInfo = getAccountInfo;
  }

  public static void injectGetCamInfo(SettingFragment instance, GetCamInfo getCamInfo) {
    instance.getCamInfo = getCamInfo;
  }

  public static void injectGetHubInfo(SettingFragment instance, GetHubInfo getHubInfo) {
    instance.getHubInfo = getHubInfo;
  }

  public static void injectCmdHelper(SettingFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectGetVersionOnline(SettingFragment instance, GetVersionOnline getVersionOnline) {
    instance.getVersionOnline = getVersionOnline;
  }
}
