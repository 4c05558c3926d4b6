/*
 * Defines the app-wide singleton Dagger graph that injects BaseApplication, built from the Android
 * support injection module, AppModule and ActivityModule.
 */
package com.altetia.hodormobile.di.component;

import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.di.ActivityModule;
import com.altetia.hodormobile.di.module.AppModule;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ActivityModule.class})
public interface AppComponent extends AndroidInjector<BaseApplication> {

    // The builder inherits seedInstance and build from AndroidInjector.Builder, so the application
    // instance is handed in before the graph is built.
    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseApplication> {
    }
}
