/*
 * Builds RdtHelper instances for Dagger: each get constructs a new helper and then fills its two
 * injected fields from the providers. Because the constructor sets RdtHelper's static instance,
 * getInstance returns the helper built last.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.PathUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RdtHelper_Factory implements Factory<RdtHelper> {
  private final Provider<HodorManager> hodorManagerProvider;

  private final Provider<PathUtils> pathUtilsProvider;

  public RdtHelper_Factory(
      Provider<HodorManager> hodorManagerProvider, Provider<PathUtils> pathUtilsProvider) {
    this.hodorManagerProvider = hodorManagerProvider;
    this.pathUtilsProvider = pathUtilsProvider;
  }

  @Override
  public RdtHelper get() {
    return buildInstance();
  }

  public RdtHelper buildInstance() {
    // The constructor runs before injection, so hodorManager and pathUtils are still null inside
    // it.
    RdtHelper instance = new RdtHelper();
    RdtHelper_MembersInjector.injectHodorManager(instance, this.hodorManagerProvider.get());
    RdtHelper_MembersInjector.injectPathUtils(instance, this.pathUtilsProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static RdtHelper_Factory create(
      Provider<HodorManager> hodorManagerProvider, Provider<PathUtils> pathUtilsProvider) {
    return new RdtHelper_Factory(hodorManagerProvider, pathUtilsProvider);
  }
}
