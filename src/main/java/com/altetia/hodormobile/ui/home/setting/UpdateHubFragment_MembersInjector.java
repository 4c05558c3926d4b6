package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateHubFragment_MembersInjector
    implements MembersInjector<UpdateHubFragment> {
  private final Provider<GetVersionOnline> versionOnline2Provider;
  private final Provider<CmdHelper> cmdHelper2Provider;

  public UpdateHubFragment_MembersInjector(
      Provider<GetVersionOnline> versionOnline2Provider,
      Provider<CmdHelper> cmdHelper2Provider) {
    this.versionOnline2Provider = versionOnline2Provider;
    this.cmdHelper2Provider = cmdHelper2Provider;
  }

  @Override
  public void injectMembers(UpdateHubFragment instance) {
    injectVersionOnline2(instance, versionOnline2Provider.get());
    injectCmdHelper2(instance, cmdHelper2Provider.get());
  }

  public static void injectVersionOnline2(UpdateHubFragment instance,
      GetVersionOnline versionOnline2) {
    instance.versionOnline2 = versionOnline2;
  }

  public static void injectCmdHelper2(UpdateHubFragment instance, CmdHelper cmdHelper2) {
    instance.cmdHelper2 = cmdHelper2;
  }
}
