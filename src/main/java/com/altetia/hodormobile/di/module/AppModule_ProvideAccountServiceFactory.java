/*
 * Dagger factory for AccountService. It gets an AccountServiceImpl from its provider, passes it to
 * AppModule.provideAccountService, and rejects a null result.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.AccountServiceImpl;
import com.altetia.hodormobile.domain.service.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountServiceFactory implements Factory<AccountService> {
  private final AppModule module;

  private final Provider<AccountServiceImpl> accountServiceImplProvider;

  public AppModule_ProvideAccountServiceFactory(
      AppModule module, Provider<AccountServiceImpl> accountServiceImplProvider) {
    this.module = module;
    this.accountServiceImplProvider = accountServiceImplProvider;
  }

  @Override
  public AccountService get() {
    // Each call asks the provider again; this factory keeps no instance of its own.
    return provideAccountService();
  }

  public AccountService provideAccountService() {
    // Throws NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(
        module.provideAccountService(accountServiceImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that does the same as the constructor.
   */
  public static AppModule_ProvideAccountServiceFactory create(
      AppModule module, Provider<AccountServiceImpl> accountServiceImplProvider) {
    return new AppModule_ProvideAccountServiceFactory(module, accountServiceImplProvider);
  }
}
