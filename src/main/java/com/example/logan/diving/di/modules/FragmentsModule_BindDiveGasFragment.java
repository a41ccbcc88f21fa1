/*
 * Adds the DiveGasFragment subcomponent. Its Factory is placed in the class-keyed injector map, so
 * a lookup by DiveGasFragment.class gets the factory that builds that fragment's injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.gas.DiveGasFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveGasFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveGasFragment.DiveGasFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveGasFragment {

  /**
   * The module is held only for its annotations, so it cannot be constructed from outside.
   */
  private FragmentsModule_BindDiveGasFragment() {}

  /**
   * Uses PerActivity, which limits scoped bindings to one instance of this subcomponent.
   */
  @PerActivity
  @Subcomponent
  public interface DiveGasFragmentSubcomponent extends AndroidInjector<DiveGasFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveGasFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(DiveGasFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveGasFragmentSubcomponent.Factory builder);
}
