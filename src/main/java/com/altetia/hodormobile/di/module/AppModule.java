/*
 * Declares the app-wide bindings for the Dagger graph, all marked @Singleton so each is created
 * once per component. Most methods return an injected implementation under its interface type.
 * Context, ChannelInfo and HodorManager come from process-wide instances instead. The two
 * CacheStore bindings are told apart only by the @Named values disk and memory, so each injection
 * site must name the one it wants. UserService is handed out as a dynamic proxy whose handler also
 * receives AccountService.
 */
package com.altetia.hodormobile.di.module;

import android.content.Context;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.data.AccountServiceImpl;
import com.altetia.hodormobile.data.ProxyUserServiceImpl;
import com.altetia.hodormobile.data.TUTKControlServiceImpl;
import com.altetia.hodormobile.data.UserServiceImpl;
import com.altetia.hodormobile.data.cache.CacheStore;
import com.altetia.hodormobile.data.cache.DiskCacheStore;
import com.altetia.hodormobile.data.cache.MemCacheStore;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.data.internal.web.WebServiceClient;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.CamControlService;
import com.altetia.hodormobile.domain.service.UserService;
import com.altetia.hodormobile.p2p.HodorManager;

import dagger.Provides;

import java.lang.reflect.Proxy;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Android Main Module
 * Android 主module
 */

@dagger.Module
public class AppModule {

    @Provides
    @Singleton
    Context provideContext() {
        // Hands out the application instance as Context; a null here would make the matching
        // factory throw, since the method is not @Nullable.
        return BaseApplication.getInstance();
    }

    @Provides
    @Singleton
    WebService provideWebService(WebServiceClient client) {
        // The WebService object is taken from the injected client, and @Singleton keeps that first
        // instance for every later injection.
        return client.getWebService();
    }

    @Provides
    @Singleton
    UserService provideUserService(UserServiceImpl userServiceImpl, AccountService accountService) {
        //添加代理支持
        ProxyUserServiceImpl proxyHandler = new ProxyUserServiceImpl(userServiceImpl, accountService);
        // The proxy implements the interfaces that UserServiceImpl declares directly, so each call
        // made through the returned UserService goes to the ProxyUserServiceImpl handler, which
        // holds both the real implementation and AccountService.
        return (UserService)
                Proxy.newProxyInstance(userServiceImpl.getClass().getClassLoader(),
                        userServiceImpl.getClass().getInterfaces(), proxyHandler);
    }

    @Provides
    @Singleton
    HodorManager provideHodorManager() {
        return HodorManager.getInstance();
    }

    /**
     * 通道信息
     */
    @Provides
    @Singleton
    ChannelInfo provideChannelInfo() {
        // The cast is needed because getInstance is used here as a Context, and only
        // BaseApplication exposes getChannelInfo.
        return ((BaseApplication) BaseApplication.getInstance()).getChannelInfo();
    }

    @Provides
    @Singleton
    @Named("disk")
    CacheStore provideDiskDataStore(DiskCacheStore diskCacheStore) {

        // Same DiskCacheStore object, exposed under the plain CacheStore type with the disk
        // qualifier.
        return diskCacheStore;
    }

    @Provides
    @Singleton
    @Named("memory")
    CacheStore provideMemDataStore(MemCacheStore memCache) {
        // Memory-backed store, exposed as CacheStore under the memory qualifier so it never
        // clashes with the disk binding.
        return memCache;
    }

    @Provides
    @Singleton
    AccountService provideAccountService(AccountServiceImpl accountServiceImpl) {
        // Binds the interface to its single implementation; AccountServiceImpl's own dependencies
        // are resolved by Dagger.
        return accountServiceImpl;
    }

    @Provides
    @Singleton
    CamControlService provideTUTKControlService(TUTKControlServiceImpl camControlService) {
        return camControlService;
    }
}
