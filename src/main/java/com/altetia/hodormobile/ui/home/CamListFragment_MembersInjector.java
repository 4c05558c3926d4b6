/*
 * Supplies CamListFragment's six injected fields, each from its own Dagger provider. The
 * constructor only stores the providers. injectMembers calls get() on each one in declaration
 * order and writes the result straight into the fragment's matching field. The static inject
 * methods do the same for a single field, using a value given by the caller instead of a provider.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.RdtHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamListFragment_MembersInjector implements MembersInjector<CamListFragment> {
  private final Provider<HodorManager> hodorManagerProvider;
  private final Provider<CmdHelper> cmdHelperProvider;
  private final Provider<GetCamInfo> camInfoInteractorProvider;
  private final Provider<PathUtils> pathUtilsProvider;
  private final Provider<RdtHelper> rdtHelperProvider;
  private final Provider<GetHubInfo> hubInfoInteractorProvider;

  public CamListFragment_MembersInjector(
      Provider<HodorManager> hodorManagerProvider,
      Provider<CmdHelper> cmdHelperProvider,
      Provider<GetCamInfo> camInfoInteractorProvider,
      Provider<PathUtils> pathUtilsProvider,
      Provider<RdtHelper> rdtHelperProvider,
      Provider<GetHubInfo> hubInfoInteractorProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
    this.cmdHelperProvider = cmdHelperProvider;
    this.camInfoInteractorProvider = camInfoInteractorProvider;
    this.pathUtilsProvider = pathUtilsProvider;
    this.rdtHelperProvider = rdtHelperProvider;
    this.hubInfoInteractorProvider = hubInfoInteractorProvider;
  }

  /**
   * Each call fetches from every provider again, so a second call replaces all six fields; whether
   * the objects are new ones depends on each provider's scope.
   */
  @Override
  public void injectMembers(CamListFragment instance) {
    injectHodorManager(instance, hodorManagerProvider.get());
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectCamInfoInteractor(instance, camInfoInteractorProvider.get());
    injectPathUtils(instance, pathUtilsProvider.get());
    injectRdtHelper(instance, rdtHelperProvider.get());
    injectHubInfoInteractor(instance, hubInfoInteractorProvider.get());
  }

  /**
   * The assignment is direct, so each injected field in CamListFragment must be visible from this
   * package and cannot be private.
   */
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
