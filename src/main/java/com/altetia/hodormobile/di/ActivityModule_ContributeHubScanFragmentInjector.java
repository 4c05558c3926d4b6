/*
 * When a HubScanFragment is injected, the dispatching injector looks up its class and gets the
 * builder bound here. It seeds the builder with that fragment, builds a new subcomponent and fills
 * the fragment's @Inject members from the bindings of the component that installs this module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.HubScanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeHubScanFragmentInjector(): the subcomponent that
 * injects one HubScanFragment, its builder bound in the fragment injector map under
 * HubScanFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeHubScanFragmentInjector.HubScanFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeHubScanFragmentInjector {
  /**
   * Never instantiated: Dagger reads only the annotations of this abstract module.
   */
  private ActivityModule_ContributeHubScanFragmentInjector() {}

  /**
   * The builder is upcast to an AndroidInjector.Factory; a duplicate key in the same map is
   * rejected.
   */
  @Binds
  @IntoMap
  @FragmentKey(HubScanFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HubScanFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface HubScanFragmentSubcomponent extends AndroidInjector<HubScanFragment> {
    /**
     * Each create call seeds one fragment and builds a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HubScanFragment> {}
  }
}
