/*
 * Makes DiveVisibilityFragment injectable. It declares a subcomponent extending AndroidInjector
 * for that fragment and binds its Factory into the map that dagger.android consults, keyed by
 * DiveVisibilityFragment.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveVisibilityFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveVisibilityFragment.DiveVisibilityFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveVisibilityFragment {

  /**
   * The constructor is private and all bindings are abstract, so the class is only read for its
   * annotations and is never instantiated.
   */
  private FragmentsModule_BindDiveVisibilityFragment() {}

  @PerActivity
  @Subcomponent
  public interface DiveVisibilityFragmentSubcomponent extends AndroidInjector<DiveVisibilityFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveVisibilityFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(DiveVisibilityFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveVisibilityFragmentSubcomponent.Factory builder);
}
