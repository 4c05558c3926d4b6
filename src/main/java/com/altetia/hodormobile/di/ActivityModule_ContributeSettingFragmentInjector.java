/*
 * When a SettingFragment is injected, the dispatching injector looks up its class and gets the
 * builder bound here. It seeds the builder with that fragment, builds a new subcomponent and fills
 * the fragment's @Inject members from the bindings of the component that installs this module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.SettingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeSettingFragmentInjector(): the subcomponent that
 * injects one SettingFragment, its builder bound in the fragment injector map under
 * SettingFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeSettingFragmentInjector.SettingFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeSettingFragmentInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeSettingFragmentInjector() {}

  /**
   * The builder is upcast to an AndroidInjector.Factory; a duplicate key in the same map is
   * rejected.
   */
  @Binds
  @IntoMap
  @FragmentKey(SettingFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SettingFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
    /**
     * Each create call seeds one fragment and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingFragment> {}
  }
}
