/*
 * Provides the dagger.android wiring for EditDiveGasFragment. A subcomponent is declared for it,
 * and that subcomponent's Factory goes into the map of injector factories keyed by
 * EditDiveGasFragment.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.gas.EditDiveGasFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveGasFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveGasFragment.EditDiveGasFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveGasFragment {

  private FragmentsModule_BindEditDiveGasFragment() {}

  /**
   * Each injected fragment gets its own instance of this subcomponent, so PerActivity-scoped
   * objects are shared only within that one injection.
   */
  @PerActivity
  @Subcomponent
  public interface EditDiveGasFragmentSubcomponent extends AndroidInjector<EditDiveGasFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveGasFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveGasFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveGasFragmentSubcomponent.Factory builder);
}
