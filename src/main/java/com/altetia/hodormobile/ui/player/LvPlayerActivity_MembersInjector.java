/*
 * Sets LvPlayerActivity's CmdHelper and HodorManager fields from the two providers given to the
 * constructor. Each provider's get is called once per injectMembers call. The static inject
 * methods each assign one field and need no injector instance.
 */
package com.altetia.hodormobile.ui.player;

import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LvPlayerActivity_MembersInjector implements MembersInjector<LvPlayerActivity> {
  @Override
  public void injectMembers(LvPlayerActivity instance) {
    // Both fields must be set before onCreate runs, since onCreate calls hodorManager.
    injectCmdHelper(instance, cmdHelperProvider.get());
    injectHodorManager(instance, hodorManagerProvider.get());
  }

  private final Provider<CmdHelper> cmdHelperProvider;

  private final Provider<HodorManager> hodorManagerProvider;

  public LvPlayerActivity_MembersInjector(
      Provider<CmdHelper> cmdHelperProvider,
      Provider<HodorManager> hodorManagerProvider) {
    this.cmdHelperProvider = cmdHelperProvider;
    this.hodorManagerProvider = hodorManagerProvider;
  }

  public static void injectCmdHelper(LvPlayerActivity instance, CmdHelper cmdHelper) {
    instance.cmdHelper = cmdHelper;
  }

  public static void injectHodorManager(LvPlayerActivity instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }
}
