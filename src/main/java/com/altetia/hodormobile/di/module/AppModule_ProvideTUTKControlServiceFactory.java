package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.TUTKControlServiceImpl;
import com.altetia.hodormobile.domain.service.CamControlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CamControlService from a TUTKControlServiceImpl; get() dereferences both fields, so
 * they must be set first.
 */
public final class AppModule_ProvideTUTKControlServiceFactory implements Factory<CamControlService> {
  private AppModule module;

  private Provider<TUTKControlServiceImpl> tutkControlServiceImplProvider;

  @Override
  public CamControlService get() {
    return provideTUTKControlService();
  }

  public CamControlService provideTUTKControlService() {
    // A null result throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideTUTKControlService(tutkControlServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
