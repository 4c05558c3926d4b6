/*
 * Implements Dagger's MembersInjector for CamDetailFragment. It holds one Provider per injectable
 * field. On injectMembers it asks each provider for a value and writes that value straight into
 * the fragment's field through the static inject methods.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamDetailFragment_MembersInjector implements MembersInjector<CamDetailFragment> {
  private final Provider<GetVersionOnline> versionOnlineProvider;
  private final Provider<GetCamInfo> camInfoProvider;
  private final Provider<CmdHelper> cmdHelperProvider;

  public CamDetailFragment_MembersInjector(
      Provider<GetVersionOnline> versionOnlineProvider,
      Provider<GetCamInfo> camInfoProvider,
      Provider<CmdHelper> cmdHelperProvider) {
    this.versionOnlineProvider = versionOnlineProvider;
    this.camInfoProvider = camInfoProvider;
    this.cmdHelperProvider = cmdHelperProvider;
  }

  @Override
  public void injectMembers(CamDetailFragment instance) {
    // Each injectMembers call runs get() on every provider again, so whether the fragment gets a
    // shared or a fresh instance depends on how each provider is bound.
    injectVersionOnline(instance, versionOnlineProvider.get());
    injectCamInfo(instance, camInfoProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
  }

  /**
   * These setters assign the fragment's fields directly from another class, so those fields cannot
   * be private.
   */
  public static void injectVersionOnline(CamDetailFragment instance,GetVersionOnline versionOnline) {
    instance.getVersionOnline = versionOnline;
  }

  public static void injectCamInfo(CamDetailFragment instance, GetCamInfo camInfo) {
    instance.getCamInfo = camInfo;
  }

  public static void injectCmdHelper(CamDetailFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
