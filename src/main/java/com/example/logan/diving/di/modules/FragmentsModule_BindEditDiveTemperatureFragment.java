/*
 * Lets EditDiveTemperatureFragment receive its dependencies via dagger.android. Its subcomponent
 * is declared here, and the subcomponent's Factory is entered in the injector-factory map with
 * EditDiveTemperatureFragment.class as key. That key must equal the fragment's runtime class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.temperature.EditDiveTemperatureFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveTemperatureFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveTemperatureFragment.EditDiveTemperatureFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveTemperatureFragment {

  private FragmentsModule_BindEditDiveTemperatureFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveTemperatureFragmentSubcomponent extends AndroidInjector<EditDiveTemperatureFragment> {

    /**
     * Called with the fragment instance to build the subcomponent that performs its injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveTemperatureFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveTemperatureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveTemperatureFragmentSubcomponent.Factory builder);
}
