/*
 * Declares the subcomponent that injects EditDiveBalloonsFragment and adds its Factory to the
 * class-keyed map of injector factories. This lets dagger.android pick the right injector from the
 * fragment's class at injection time.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.balloons.EditDiveBalloonsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveBalloonsFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveBalloonsFragment.EditDiveBalloonsFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveBalloonsFragment {

  private FragmentsModule_BindEditDiveBalloonsFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveBalloonsFragmentSubcomponent extends AndroidInjector<EditDiveBalloonsFragment> {

    /**
     * The Factory receives the fragment instance and returns the subcomponent that injects into
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveBalloonsFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveBalloonsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveBalloonsFragmentSubcomponent.Factory builder);
}
