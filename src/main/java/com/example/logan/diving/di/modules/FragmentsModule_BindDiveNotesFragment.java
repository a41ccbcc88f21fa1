/*
 * Adds the DiveNotesFragment subcomponent. Its Factory is bound into a map keyed by
 * DiveNotesFragment.class, so the injector for that fragment can be found by class and built
 * through the Factory.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.notes.DiveNotesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveNotesFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveNotesFragment.DiveNotesFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveNotesFragment {

  /**
   * The private constructor blocks instantiation; only the annotations and the abstract binding
   * matter.
   */
  private FragmentsModule_BindDiveNotesFragment() {}

  @PerActivity
  @Subcomponent
  public interface DiveNotesFragmentSubcomponent extends AndroidInjector<DiveNotesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveNotesFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(DiveNotesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiveNotesFragmentSubcomponent.Factory builder);
}
