package com.altetia.hodormobile.ui.home.setting;

import com.altetia.hodormobile.domain.interactor.user.DeleteHub;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.p2p.CmdHelper;

import dagger.MembersInjector;

/**
 * Each method writes a field directly, so deleteHub, cmdHelper and getVersionOnline must stay
 * non-private. The calls are independent, so their order does not matter.
 */
public final class HubDetailFragment_MembersInjector implements MembersInjector<HubDetailFragment> {
  public static void injectDeleteHub(HubDetailFragment instance, DeleteHub deleteHub) {
    instance.deleteHub = deleteHub;
  }

  public static void injectCmdHelper(HubDetailFragment instance,
      CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectGetVersionOnline(HubDetailFragment instance,
      GetVersionOnline getVersionOnline) {
    instance.getVersionOnline = getVersionOnline;
  }
}
