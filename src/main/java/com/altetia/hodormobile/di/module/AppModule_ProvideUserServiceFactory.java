/*
 * Dagger factory for UserService. It pulls a UserServiceImpl and an AccountService from their
 * providers and passes both to AppModule.provideUserService, which wraps them in a dynamic proxy.
 * A null result is refused.
 */
package com.altetia.hodormobile.di.module;

import com.altetia.hodormobile.data.UserServiceImpl;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final AppModule module;

  private final Provider<UserServiceImpl> userServiceImplProvider;

  /**
   * Supplies the AccountService that the module passes to the proxy handler along with the
   * implementation.
   */
  private final Provider<AccountService> accountServiceProvider;

  public AppModule_ProvideUserServiceFactory(
      AppModule module,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<AccountService> accountServiceProvider) {
    this.module = module;
    this.userServiceImplProvider = userServiceImplProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public UserService get() {
    return provideUserService();
  }

  public UserService provideUserService() {
    // Java evaluates the arguments left to right, so UserServiceImpl is obtained before
    // AccountService; a failure in either provider stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideUserService(userServiceImplProvider.get(), accountServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideUserServiceFactory create(
      AppModule module,
      Provider<UserServiceImpl> userServiceImplProvider,
      Provider<AccountService> accountServiceProvider) {
    return new AppModule_ProvideUserServiceFactory(
        module, userServiceImplProvider, accountServiceProvider);
  }
}
