/*
 * Registers EditDiveVisibilityFragment for dagger.android injection. The module names the
 * fragment's subcomponent and maps EditDiveVisibilityFragment.class to that subcomponent's Factory
 * in the multibound map of injector factories.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.visibility.EditDiveVisibilityFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveVisibilityFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveVisibilityFragment.EditDiveVisibilityFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveVisibilityFragment {

  private FragmentsModule_BindEditDiveVisibilityFragment() {}

  /**
   * Scope is per subcomponent instance, and one instance is made per injected fragment, so
   * PerActivity objects are not shared between fragments through it.
   */
  @PerActivity
  @Subcomponent
  public interface EditDiveVisibilityFragmentSubcomponent extends AndroidInjector<EditDiveVisibilityFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveVisibilityFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveVisibilityFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveVisibilityFragmentSubcomponent.Factory builder);
}
