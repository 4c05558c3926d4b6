/*
 * When an EditTimeZoneFragment is injected, the dispatching injector looks up its class and gets
 * the builder bound here. It seeds the builder with that fragment, builds a fresh subcomponent and
 * injects the fragment's @Inject members from the bindings of the component that installs this
 * module.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.EditTimeZoneFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeEditTimeZoneFragmentInjector(): the subcomponent that
 * injects one EditTimeZoneFragment, its builder bound in the fragment injector map under
 * EditTimeZoneFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeEditTimeZoneFragmentInjector.EditTimeZoneFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeEditTimeZoneFragmentInjector {
  /**
   * Never instantiated: the module declares only an abstract binding, so Dagger needs no object of
   * it.
   */
  private ActivityModule_ContributeEditTimeZoneFragmentInjector() {}

  /**
   * The builder is upcast to an AndroidInjector.Factory; a second entry under the same key would
   * be a duplicate map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(EditTimeZoneFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EditTimeZoneFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface EditTimeZoneFragmentSubcomponent extends AndroidInjector<EditTimeZoneFragment> {
    /**
     * Each create call yields a separate subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditTimeZoneFragment> {}
  }
}
