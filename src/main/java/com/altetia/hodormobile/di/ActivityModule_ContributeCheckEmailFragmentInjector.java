/*
 * Sets up injection for CheckEmailFragment: when the fragment asks to be injected, its class is
 * looked up in the fragment injector map, the builder bound here creates a subcomponent, and that
 * subcomponent fills the fragment's members.
 */
package com.altetia.hodormobile.di;

import android.support.v4.app.Fragment;

import com.altetia.hodormobile.ui.splash.CheckEmailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The module behind ActivityModule.contributeCheckEmailFragmentInjector(): the subcomponent that
 * injects one CheckEmailFragment, its builder bound in the fragment injector map under
 * CheckEmailFragment.class.
 */
@Module(subcomponents = ActivityModule_ContributeCheckEmailFragmentInjector.CheckEmailFragmentSubcomponent.class)
public abstract class ActivityModule_ContributeCheckEmailFragmentInjector {
  /**
   * The private constructor stops anyone from creating the module; its one binding is abstract and
   * needs no instance.
   */
  private ActivityModule_ContributeCheckEmailFragmentInjector() {}

  /**
   * Dagger supplies this abstract method's body; binding a second factory under the same key would
   * fail Dagger's graph check.
   */
  @Binds
  @IntoMap
  @FragmentKey(CheckEmailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      CheckEmailFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CheckEmailFragmentSubcomponent extends AndroidInjector<CheckEmailFragment> {
    /**
     * Dagger implements this builder; AndroidInjector.Builder's create(fragment) takes the
     * fragment instance and builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CheckEmailFragment> {}
  }
}
