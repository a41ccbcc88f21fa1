/*
 * Sets up injection for EditDiveNotesFragment. The module lists the fragment's subcomponent and
 * adds its Factory to the class-keyed map that dagger.android reads when the fragment asks to be
 * injected.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.notes.EditDiveNotesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveNotesFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveNotesFragment.EditDiveNotesFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveNotesFragment {

  private FragmentsModule_BindEditDiveNotesFragment() {}

  /**
   * Extends AndroidInjector for the fragment, so its one job is inject(fragment), using the
   * bindings the parent graph and this scope offer.
   */
  @PerActivity
  @Subcomponent
  public interface EditDiveNotesFragmentSubcomponent extends AndroidInjector<EditDiveNotesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveNotesFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveNotesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveNotesFragmentSubcomponent.Factory builder);
}
