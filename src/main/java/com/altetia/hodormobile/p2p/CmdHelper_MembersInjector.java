/*
 * Sets CmdHelper's package-visible hodorManager after construction. injectMembers asks the
 * provider for a value on each call, while the static injectHodorManager lets CmdHelper_Factory
 * pass one in directly.
 */
package com.altetia.hodormobile.p2p;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CmdHelper_MembersInjector implements MembersInjector<CmdHelper> {
  private final Provider<HodorManager> hodorManagerProvider;

  public CmdHelper_MembersInjector(Provider<HodorManager> hodorManagerProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
  }

  @Override
  public void injectMembers(CmdHelper instance) {
    injectHodorManager(instance, hodorManagerProvider.get());
  }


  public static void injectHodorManager(CmdHelper instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }
}
