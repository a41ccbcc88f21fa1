/*
 * Registers the subcomponent for EditDiveNumberFragment and maps EditDiveNumberFragment.class to
 * its Factory. This lets dagger.android build an injector for that fragment when injection is
 * requested.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.number.EditDiveNumberFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveNumberFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveNumberFragment.EditDiveNumberFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveNumberFragment {

  /**
   * Not instantiable: the module holds only abstract bindings and annotations.
   */
  private FragmentsModule_BindEditDiveNumberFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveNumberFragmentSubcomponent extends AndroidInjector<EditDiveNumberFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveNumberFragment> {}
  }

  /**
   * A duplicate key for this class in another module would make the graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(EditDiveNumberFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveNumberFragmentSubcomponent.Factory builder);
}
