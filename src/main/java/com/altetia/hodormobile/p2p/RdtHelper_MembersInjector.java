/*
 * Fills RdtHelper's two injected fields, hodorManager and pathUtils. injectMembers takes fresh
 * values from the providers on each call, and the static setters let RdtHelper_Factory inject a
 * helper it has just constructed.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.PathUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RdtHelper_MembersInjector implements MembersInjector<RdtHelper> {
  private final Provider<HodorManager> hodorManagerProvider;

  private final Provider<PathUtils> pathUtilsProvider;

  public RdtHelper_MembersInjector(
      Provider<HodorManager> hodorManagerProvider, Provider<PathUtils> pathUtilsProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
    this.pathUtilsProvider = pathUtilsProvider;
  }

  @Override
  public void injectMembers(RdtHelper instance) {
    injectHodorManager(instance, hodorManagerProvider.get());
    injectPathUtils(instance, pathUtilsProvider.get());
  }

  /**
   * Direct field writes, which work because the fields are package-private and this class is in
   * the same package.
   */
  public static void injectHodorManager(RdtHelper instance, HodorManager hodorManager) {
    instance.hodorManager = hodorManager;
  }

  public static void injectPathUtils(RdtHelper instance, PathUtils pathUtils) {
    instance.pathUtils = pathUtils;
  }
}
