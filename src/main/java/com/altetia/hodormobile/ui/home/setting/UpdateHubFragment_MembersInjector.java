/*
 * Sets UpdateHubFragment's own hubVersionOnline and hubCmdHelper fields from their providers, with
 * one get() each per injectMembers call. The static helpers can also set them separately. Only
 * these two fields are written, not the versionOnline and cmdHelper fields declared in
 * UpdateCamFragment.
 */
package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateHubFragment_MembersInjector
    implements MembersInjector<UpdateHubFragment> {
  private final Provider<GetVersionOnline> hubVersionOnlineProvider;
  private final Provider<CmdHelper> hubCmdHelperProvider;

  public UpdateHubFragment_MembersInjector(
      Provider<GetVersionOnline> hubVersionOnlineProvider,
      Provider<CmdHelper> hubCmdHelperProvider) {
    this.hubVersionOnlineProvider = hubVersionOnlineProvider;
    this.hubCmdHelperProvider = hubCmdHelperProvider;
  }

  @Override
  public void injectMembers(UpdateHubFragment instance) {
    injectHubVersionOnline(instance, hubVersionOnlineProvider.get());
    injectHubCmdHelper(instance, hubCmdHelperProvider.get());
  }

  public static void injectHubVersionOnline(UpdateHubFragment instance,
      GetVersionOnline hubVersionOnline) {
    instance.hubVersionOnline = hubVersionOnline;
  }

  public static void injectHubCmdHelper(UpdateHubFragment instance, CmdHelper hubCmdHelper) {
    instance.hubCmdHelper = hubCmdHelper;
  }
}
