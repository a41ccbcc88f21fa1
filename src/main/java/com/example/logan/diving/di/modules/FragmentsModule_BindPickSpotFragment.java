/*
 * The fragment bound here is DiveSpotFragment. The module declares that fragment's subcomponent
 * and maps DiveSpotFragment.class to the subcomponent's Factory, which dagger.android uses to
 * inject it.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.location.DiveSpotFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveSpotFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindPickSpotFragment.DiveSpotFragmentSubcomponent.class)
public abstract class FragmentsModule_BindPickSpotFragment {

  private FragmentsModule_BindPickSpotFragment() {}

  @PerActivity
  @Subcomponent
  public interface DiveSpotFragmentSubcomponent extends AndroidInjector<DiveSpotFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveSpotFragment> {}
  }

  /**
   * The entry is found by the fragment's exact runtime class, so subclasses need their own key.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveSpotFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveSpotFragmentSubcomponent.Factory builder);
}
