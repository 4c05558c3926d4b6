/*
 * Builds the CamControlService binding on demand. get and provideTUTKControlService follow the
 * same path, which ends in a non-null check. The factory holds only the module and the provider,
 * so it stores no service between calls.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.TUTKControlServiceImpl;
import com.altetia.hodormobile.domain.service.CamControlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CamControlService by passing a TUTKControlServiceImpl from its provider to the module.
 */
public final class AppModule_ProvideTUTKControlServiceFactory implements Factory<CamControlService> {
  private final AppModule module;

  /**
   * Asked again on every get; whether the same TUTKControlServiceImpl comes back depends on that
   * provider.
   */
  private final Provider<TUTKControlServiceImpl> tutkControlServiceImplProvider;

  public AppModule_ProvideTUTKControlServiceFactory(
      AppModule module, Provider<TUTKControlServiceImpl> tutkControlServiceImplProvider) {
    this.module = module;
    this.tutkControlServiceImplProvider = tutkControlServiceImplProvider;
  }

  @Override
  public CamControlService get() {
    return provideTUTKControlService();
  }

  public CamControlService provideTUTKControlService() {
    // A null from the module is not passed on: Preconditions.checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTUTKControlService(tutkControlServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that does the same as the constructor and takes the same two arguments.
   */
  public static AppModule_ProvideTUTKControlServiceFactory create(
      AppModule module, Provider<TUTKControlServiceImpl> tutkControlServiceImplProvider) {
    return new AppModule_ProvideTUTKControlServiceFactory(module, tutkControlServiceImplProvider);
  }
}
