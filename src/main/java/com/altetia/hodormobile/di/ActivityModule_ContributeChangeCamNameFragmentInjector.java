/*
 * Dagger processes these annotations at compile time; none of it runs as code. When a
 * ChangeCamNameFragment requests injection, its class picks this Builder out of the fragment
 * injector map; create seeds the fragment and builds a fresh subcomponent that fills the
 * fragment's @Inject members from the parent's bindings.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.home.setting.ChangeCamNameFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeChangeCamNameFragmentInjector(): the subcomponent
 * that injects one ChangeCamNameFragment, its builder bound in the fragment injector map under
 * ChangeCamNameFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeChangeCamNameFragmentInjector.ChangeCamNameFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeChangeCamNameFragmentInjector {
  /**
   * Private: only Dagger reads the class, nothing creates it.
   */
  private ActivityModule_ContributeChangeCamNameFragmentInjector() {}

  /**
   * Has no body; the builder is bound as the factory under ChangeCamNameFragment.class, and a
   * second entry for that key is an error.
   */
  @Binds
  @IntoMap
  @FragmentKey(ChangeCamNameFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChangeCamNameFragmentSubcomponent.Builder builder);

  /**
   * No modules of its own, so only the parent's bindings are reachable.
   */
  @Subcomponent
  public interface ChangeCamNameFragmentSubcomponent extends AndroidInjector<ChangeCamNameFragment> {
    /**
     * Through create, the fragment is seeded here and becomes a binding inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeCamNameFragment> {}
  }
}
