/*
 * When a DvPlayerActivity is injected, the dispatching injector for activities looks up its class
 * and gets the builder bound here. It seeds the builder with that activity, builds a new
 * subcomponent and fills the activity's @Inject members from the bindings of the installing
 * component.
 */
package com.altetia.hodormobile.di;

import android.app.Activity;

import com.altetia.hodormobile.ui.player.DvPlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeVideoPlayerActivityInjector(): the subcomponent that
 * injects one DvPlayerActivity, its builder bound in the activity injector map under
 * DvPlayerActivity.class.
 */
@Module(subcomponents = ActivityModule_ContributeVideoPlayerActivityInjector.DvPlayerActivitySubcomponent.class)
public abstract class ActivityModule_ContributeVideoPlayerActivityInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeVideoPlayerActivityInjector() {}

  /**
   * Keyed by DvPlayerActivity.class in the Activity map, so lookups use that class, not the
   * module's name.
   */
  @Binds
  @IntoMap
  @ActivityKey(DvPlayerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DvPlayerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DvPlayerActivitySubcomponent extends AndroidInjector<DvPlayerActivity> {
    /**
     * Each create call seeds one activity and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DvPlayerActivity> {}
  }
}
