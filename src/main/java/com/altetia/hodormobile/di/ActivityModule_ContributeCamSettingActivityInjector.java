/*
 * Compile-time only, like the fragment modules, but for an activity: it goes to the activity
 * injector map with android.app.Activity as the factory's bound. On injection the map gives this
 * Builder, which is seeded with the CamSettingActivity and built into a subcomponent that sets its
 * @Inject members.
 */
package com.altetia.hodormobile.di;

import android.app.Activity;

import com.altetia.hodormobile.ui.player.CamSettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeCamSettingActivityInjector(): the subcomponent that
 * injects one CamSettingActivity, its builder bound in the activity injector map under
 * CamSettingActivity.class.
 */
@Module(subcomponents = ActivityModule_ContributeCamSettingActivityInjector.CamSettingActivitySubcomponent.class)
public abstract class ActivityModule_ContributeCamSettingActivityInjector {
  /**
   * Never instantiated; Dagger needs only the class's annotations.
   */
  private ActivityModule_ContributeCamSettingActivityInjector() {}

  /**
   * Keyed with ActivityKey, not FragmentKey, so a fragment lookup never finds this entry.
   */
  @Binds
  @IntoMap
  @ActivityKey(CamSettingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CamSettingActivitySubcomponent.Builder builder);

  /**
   * Adds no modules, so members come from the parent component's bindings.
   */
  @Subcomponent
  public interface CamSettingActivitySubcomponent extends AndroidInjector<CamSettingActivity> {
    /**
     * The seeded activity itself becomes a binding available inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CamSettingActivity> {}
  }
}
