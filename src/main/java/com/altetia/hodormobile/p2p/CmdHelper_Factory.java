/*
 * Dagger factory whose get builds a new CmdHelper with its no-argument constructor, then sets
 * hodorManager from the provider through CmdHelper_MembersInjector. Each get call therefore yields
 * a fresh instance and republishes CmdHelper's static instance.
 */
package com.altetia.hodormobile.p2p;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CmdHelper_Factory implements Factory<CmdHelper> {
  private final Provider<HodorManager> hodorManagerProvider;

  public CmdHelper_Factory(Provider<HodorManager> hodorManagerProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
  }

  @Override
  public CmdHelper get() {
    CmdHelper instance = new CmdHelper();
    CmdHelper_MembersInjector.injectHodorManager(instance, hodorManagerProvider.get());
    return instance;
  }

  public static CmdHelper_Factory create(Provider<HodorManager> hodorManagerProvider) {
    return new CmdHelper_Factory(hodorManagerProvider);
  }
}
