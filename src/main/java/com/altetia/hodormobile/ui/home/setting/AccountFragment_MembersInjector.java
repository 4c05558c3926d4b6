/*
 * Fills AccountFragment's four @Inject fields from providers passed to the constructor.
 * injectMembers asks each provider for one value per call, in the order loginOut, cmdHelper,
 * getTimeZone, getAccountInfo. It assigns each value through a static setter that can also be
 * called on its own. The setters write the fragment's package-private fields directly, so this
 * class has to stay in the fragment's package.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.account.LoginOut;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector
    implements MembersInjector<AccountFragment> {
  /**
   * The providers are queried again on every call. Whether two fragments share an instance
   * therefore depends on each provider, not on this class.
   */
  @Override public void injectMembers(AccountFragment instance) {
    injectLoginOut(instance, loginOutProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectGetTimeZone(instance, getTimeZoneProvider.get());
    injectGetAccountInfo(instance, getAccountInfoProvider.get());
  }

  private final Provider<LoginOut> loginOutProvider;
  private final Provider<CmdHelper> cmdHelperProvider;
  private final Provider<GetTimeZone> getTimeZoneProvider;
  private final Provider<GetAccountInfo> getAccountInfoProvider;
  public AccountFragment_MembersInjector(Provider<LoginOut> loginOutProvider,
      Provider<CmdHelper> cmdHelperProvider, Provider<GetTimeZone> getTimeZoneProvider,
      Provider<GetAccountInfo> getAccountInfoProvider) {
    this.loginOutProvider = loginOutProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.getTimeZoneProvider = getTimeZoneProvider;
    this.getAccountInfoProvider = getAccountInfoProvider;
  }

  public static void injectLoginOut(AccountFragment instance, LoginOut loginOut) {
    instance.loginOut = loginOut;
  }

  public static void injectCmdHelper(AccountFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectGetTimeZone(AccountFragment instance, GetTimeZone getTimeZone) {
    instance.getTimeZone = getTimeZone;
  }

  /**
   * Like the other setters, this assigns the value as given without any null check.
   */
  public static void injectGetAccountInfo(AccountFragment instance,
      GetAccountInfo getAccountInfo) {
    instance.getAccountInfo = getAccountInfo;
  }
}
