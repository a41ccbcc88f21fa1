/*
 * Makes EditDiveGasPressureFragment injectable through dagger.android. It declares the fragment's
 * subcomponent and binds the subcomponent Factory into the injector-factory map under
 * EditDiveGasPressureFragment.class. The dispatching injector picks the factory from that map
 * using the fragment's class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.pressure.EditDiveGasPressureFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveGasPressureFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveGasPressureFragment.EditDiveGasPressureFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveGasPressureFragment {

  private FragmentsModule_BindEditDiveGasPressureFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveGasPressureFragmentSubcomponent extends AndroidInjector<EditDiveGasPressureFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveGasPressureFragment> {}
  }

  /**
   * The exact-class key means a subclass of this fragment is not served by this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(EditDiveGasPressureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveGasPressureFragmentSubcomponent.Factory builder);
}
