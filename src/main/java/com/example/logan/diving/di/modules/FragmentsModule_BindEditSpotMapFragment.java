/*
 * The fragment bound here is EditDiveSpotFragment. The module declares its subcomponent and enters
 * the subcomponent Factory in the injector-factory map under EditDiveSpotFragment.class, which is
 * the key dagger.android looks up.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.location.EditDiveSpotFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveSpotFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditSpotMapFragment.EditDiveSpotFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditSpotMapFragment {

  private FragmentsModule_BindEditSpotMapFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveSpotFragmentSubcomponent extends AndroidInjector<EditDiveSpotFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveSpotFragment> {}
  }

  /**
   * The ClassKey, not the module name, decides which fragment this factory serves.
   */
  @Binds
  @IntoMap
  @ClassKey(EditDiveSpotFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveSpotFragmentSubcomponent.Factory builder);
}
