/*
 * Adds EditDiveFragment to the fragments that dagger.android can inject. The module declares the
 * fragment's subcomponent and maps EditDiveFragment.class to its Factory.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.edit.EditDiveFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveFragment.EditDiveFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveFragment {

  private FragmentsModule_BindEditDiveFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveFragmentSubcomponent extends AndroidInjector<EditDiveFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveFragment> {}
  }

  /**
   * Removing this entry leaves no factory under the fragment's class, and injecting that fragment
   * then fails at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(EditDiveFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveFragmentSubcomponent.Factory builder);
}
