/*
 * Declares the subcomponent that injects EditDiveTimeFragment and binds its Factory into the
 * class-keyed injector map. This lets dagger.android resolve the injector from
 * EditDiveTimeFragment.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.time.EditDiveTimeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveTimeFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveTimeFragment.EditDiveTimeFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveTimeFragment {

  private FragmentsModule_BindEditDiveTimeFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveTimeFragmentSubcomponent extends AndroidInjector<EditDiveTimeFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveTimeFragment> {}
  }

  /**
   * Without this entry, injecting the fragment fails at runtime because no factory is found for
   * its class.
   */
  @Binds
  @IntoMap
  @ClassKey(EditDiveTimeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveTimeFragmentSubcomponent.Factory builder);
}
