/*
 * When a HomeActivity is injected, the dispatching injector for activities looks up its class and
 * gets the builder bound here. It seeds the builder with that activity, builds a new subcomponent
 * and fills the activity's @Inject members from the installing component's bindings.
 */
package com.altetia.hodormobile.di;

import android.app.Activity;

import com.altetia.hodormobile.ui.HomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeHomeActivityInjector(): the subcomponent that injects
 * one HomeActivity, its builder bound in the activity injector map under HomeActivity.class.
 */
@Module(subcomponents = ActivityModule_ContributeHomeActivityInjector.HomeActivitySubcomponent.class)
public abstract class ActivityModule_ContributeHomeActivityInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeHomeActivityInjector() {}

  /**
   * This entry goes into the Activity map, not the support Fragment map, so only activity
   * injection finds it.
   */
  @Binds
  @IntoMap
  @ActivityKey(HomeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    /**
     * Each create call seeds one activity and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeActivity> {}
  }
}
