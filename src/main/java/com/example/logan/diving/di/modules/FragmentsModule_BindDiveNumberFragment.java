/*
 * Registers the DiveNumberFragment subcomponent. A @Binds method puts its Factory into the
 * class-keyed map, so a lookup by DiveNumberFragment.class returns the factory that makes the
 * fragment's injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.number.DiveNumberFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveNumberFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveNumberFragment.DiveNumberFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveNumberFragment {

  private FragmentsModule_BindDiveNumberFragment() {}

  /**
   * Scoped with PerActivity, so scoped bindings are shared within one instance of this
   * subcomponent.
   */
  @PerActivity
  @Subcomponent
  public interface DiveNumberFragmentSubcomponent extends AndroidInjector<DiveNumberFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveNumberFragment> {}
  }

  /**
   * The value is widened to Factory<?> so it fits the same map as the other entries.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveNumberFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiveNumberFragmentSubcomponent.Factory builder);
}
