package com.altetia.hodormobile.p2p;

import dagger.MembersInjector;

public final class CmdHelper_MembersInjector implements MembersInjector<CmdHelper> {

  /**
   * Writes the package-private field directly, with no null check.
   */
  public static void injectHodorManager(CmdHelper instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }
}
