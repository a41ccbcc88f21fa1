/*
 * Registers the DiveBalloonsFragment subcomponent. The @Binds method puts its Factory into the
 * class-keyed injector map, so a lookup by DiveBalloonsFragment.class returns the factory that
 * creates this fragment's injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.balloons.DiveBalloonsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveBalloonsFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveBalloonsFragment.DiveBalloonsFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveBalloonsFragment {

  private FragmentsModule_BindDiveBalloonsFragment() {}

  /**
   * The PerActivity annotation limits scoped bindings here to a single subcomponent instance.
   */
  @PerActivity
  @Subcomponent
  public interface DiveBalloonsFragmentSubcomponent extends AndroidInjector<DiveBalloonsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveBalloonsFragment> {}
  }

  /**
   * The ClassKey must name the same class as the AndroidInjector type; otherwise the lookup by
   * class would return another fragment's factory.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveBalloonsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DiveBalloonsFragmentSubcomponent.Factory builder);
}
