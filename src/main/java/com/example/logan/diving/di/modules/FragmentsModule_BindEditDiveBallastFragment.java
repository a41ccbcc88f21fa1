/*
 * Connects EditDiveBallastFragment to dagger.android. The module owns the fragment's subcomponent
 * and adds the subcomponent Factory to the map of AndroidInjector factories, keyed by
 * EditDiveBallastFragment.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.ballast.EditDiveBallastFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveBallastFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveBallastFragment.EditDiveBallastFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveBallastFragment {

  private FragmentsModule_BindEditDiveBallastFragment() {}

  /**
   * PerActivity scope applies inside this subcomponent: a scoped binding is created once per
   * subcomponent instance, and one subcomponent instance is created per injected fragment.
   */
  @PerActivity
  @Subcomponent
  public interface EditDiveBallastFragmentSubcomponent extends AndroidInjector<EditDiveBallastFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveBallastFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveBallastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveBallastFragmentSubcomponent.Factory builder);
}
