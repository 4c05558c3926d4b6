/*
 * Dagger factory for WebService. It gets a WebServiceClient from its provider and lets
 * AppModule.provideWebService take the service from it. A null result is refused.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.data.internal.web.WebServiceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWebServiceFactory implements Factory<WebService> {
  private final AppModule module;

  /**
   * Supplies the client; its getWebService result is what this factory returns.
   */
  private final Provider<WebServiceClient> webServiceClientProvider;

  public AppModule_ProvideWebServiceFactory(
      AppModule module, Provider<WebServiceClient> webServiceClientProvider) {
    this.module = module;
    this.webServiceClientProvider = webServiceClientProvider;
  }

  @Override
  public WebService get() {
    return provideWebService();
  }

  public WebService provideWebService() {
    // Throws NullPointerException with this message if the client's getWebService returns null.
    return Preconditions.checkNotNull(
        module.provideWebService(webServiceClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideWebServiceFactory create(
      AppModule module, Provider<WebServiceClient> webServiceClientProvider) {
    return new AppModule_ProvideWebServiceFactory(module, webServiceClientProvider);
  }
}
