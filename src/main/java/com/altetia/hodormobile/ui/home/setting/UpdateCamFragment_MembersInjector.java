package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

public final class UpdateCamFragment_MembersInjector
    implements MembersInjector<UpdateCamFragment> {
  public static void injectVersionOnline(UpdateCamFragment instance, GetVersionOnline versionOnline) {
    instance.versionOnline = versionOnline;
  }

  public static void injectCmdHelper(UpdateCamFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }
}
