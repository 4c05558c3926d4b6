package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

public final class UpdateHubFragment_MembersInjector
    implements MembersInjector<UpdateHubFragment> {
  public static void injectVersionOnline2(UpdateHubFragment instance,
      GetVersionOnline versionOnline2) {
    instance.versionOnline2 = versionOnline2;
  }

  public static void injectCmdHelper2(UpdateHubFragment instance, CmdHelper cmdHelper2) {
    instance.cmdHelper2 = cmdHelper2;
  }
}
