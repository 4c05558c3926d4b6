package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.RdtHelper;

import dagger.MembersInjector;

/**
 * Assigns the six collaborators straight into CamListFragment's fields, which must stay
 * non-private and in this package. Each field stays null until its method runs.
 */
public final class CamListFragment_MembersInjector implements MembersInjector<CamListFragment> {
  public static void injectHodorManager(CamListFragment instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }

  public static void injectCmdHelper(CamListFragment instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectCamInfoInteractor(CamListFragment instance,
      GetCamInfo camInfoInteractor) {
    instance.camInfoInteractor = camInfoInteractor;
  }

  public static void injectPathUtils(CamListFragment instance, PathUtils pathUtils) {
    instance.pathUtils = pathUtils;
  }

  public static void injectRdtHelper(CamListFragment instance, RdtHelper rdtHelper) {
    instance.rdtHelper = rdtHelper;
  }

  public static void injectHubInfoInteractor(CamListFragment instance,
      GetHubInfo hubInfoInteractor) {
    instance.hubInfoInteractor = hubInfoInteractor;
  }
}
