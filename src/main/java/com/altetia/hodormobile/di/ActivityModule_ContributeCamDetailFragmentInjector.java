/*
 * Compile-time wiring only. On injection of a CamDetailFragment, the map lookup by its class
 * returns this Builder; create then seeds the fragment and builds a one-off subcomponent that sets
 * its @Inject members from the parent component's bindings.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.CamDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeCamDetailFragmentInjector(): the subcomponent that
 * injects one CamDetailFragment, its builder bound in the fragment injector map under
 * CamDetailFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeCamDetailFragmentInjector.CamDetailFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeCamDetailFragmentInjector {
  /**
   * Never instantiated; Dagger needs only the annotations.
   */
  private ActivityModule_ContributeCamDetailFragmentInjector() {}

  /**
   * Declared rather than implemented: Dagger treats the builder as the map's factory, and two
   * entries for CamDetailFragment would clash.
   */
  @Binds
  @IntoMap
  @FragmentKey(CamDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CamDetailFragmentSubcomponent.Builder builder);

  /**
   * Empty annotation: the subcomponent adds no modules of its own.
   */
  @Subcomponent
  public interface CamDetailFragmentSubcomponent extends AndroidInjector<CamDetailFragment> {
    /**
     * The builder's seeded fragment can be injected within this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CamDetailFragment> {}
  }
}
