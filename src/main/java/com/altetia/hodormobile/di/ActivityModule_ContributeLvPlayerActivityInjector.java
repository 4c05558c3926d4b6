/*
 * When an LvPlayerActivity is injected, the dispatching injector for activities looks up its class
 * and gets the builder bound here. It seeds the builder with that activity, builds a new
 * subcomponent and fills the activity's @Inject members from the bindings of the installing
 * component.
 */
package com.altetia.hodormobile.di;

import android.app.Activity;

import com.altetia.hodormobile.ui.player.LvPlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeLvPlayerActivityInjector(): the subcomponent that
 * injects one LvPlayerActivity, its builder bound in the activity injector map under
 * LvPlayerActivity.class.
 */
@Module(subcomponents = ActivityModule_ContributeLvPlayerActivityInjector.LvPlayerActivitySubcomponent.class)
public abstract class ActivityModule_ContributeLvPlayerActivityInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeLvPlayerActivityInjector() {}

  /**
   * This entry goes into the Activity map, not the support Fragment map, so only activity
   * injection finds it.
   */
  @Binds
  @IntoMap
  @ActivityKey(LvPlayerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LvPlayerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LvPlayerActivitySubcomponent extends AndroidInjector<LvPlayerActivity> {
    /**
     * Each create call seeds one activity and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LvPlayerActivity> {}
  }
}
