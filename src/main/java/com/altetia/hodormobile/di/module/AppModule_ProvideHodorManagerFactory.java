/*
 * Dagger factory for HodorManager. It returns whatever AppModule.provideHodorManager yields, which
 * comes from HodorManager.getInstance, and refuses a null result.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.p2p.HodorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHodorManagerFactory implements Factory<HodorManager> {
  private final AppModule module;

  public AppModule_ProvideHodorManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HodorManager get() {
    return provideHodorManager();
  }

  public HodorManager provideHodorManager() {
    // A null from HodorManager.getInstance becomes a NullPointerException carrying this message,
    // not a null injection.
    return Preconditions.checkNotNull(
        module.provideHodorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideHodorManagerFactory create(AppModule module) {
    return new AppModule_ProvideHodorManagerFactory(module);
  }
}
