/*
 * Registers the DiveGasPressureFragment subcomponent. The Factory is bound into the multibound map
 * under DiveGasPressureFragment.class, and a lookup by that class gives the factory for the
 * fragment's injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.pressure.DiveGasPressureFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveGasPressureFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveGasPressureFragment.DiveGasPressureFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveGasPressureFragment {

  private FragmentsModule_BindDiveGasPressureFragment() {}

  /**
   * With PerActivity scope, a scoped binding is built once per instance of this subcomponent.
   */
  @PerActivity
  @Subcomponent
  public interface DiveGasPressureFragmentSubcomponent extends AndroidInjector<DiveGasPressureFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveGasPressureFragment> {}
  }

  /**
   * The map key and the injector type must name the same fragment class, or injection would use
   * the wrong factory.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveGasPressureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiveGasPressureFragmentSubcomponent.Factory builder);
}
