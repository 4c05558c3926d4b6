/*
 * Sets the two @Inject fields of UpdateCamFragment. injectMembers takes one value from each
 * Provider and writes it into the package-private field through the static helpers, which can also
 * be called one at a time.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCamFragment_MembersInjector
    implements MembersInjector<UpdateCamFragment> {
  private final Provider<GetVersionOnline> versionOnlineProvider;
  private final Provider<CmdHelper> cmdHelperProvider;

  public UpdateCamFragment_MembersInjector(
      Provider<GetVersionOnline> versionOnlineProvider,
      Provider<CmdHelper> cmdHelperProvider) {
    this.versionOnlineProvider = versionOnlineProvider;
    this.cmdHelperProvider = cmdHelperProvider;
  }

  /**
   * Each call asks both providers anew; whether the instances are shared depends on the providers.
   */
  @Override
  public void injectMembers(UpdateCamFragment instance) {
    injectVersionOnline(instance, versionOnlineProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
  }

  public static void injectVersionOnline(UpdateCamFragment instance, GetVersionOnline versionOnline) {
    instance.versionOnline = versionOnline;
  }

  public static void injectCmdHelper(UpdateCamFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
