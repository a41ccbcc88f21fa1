/*
 * Lets DiveTemperatureFragment be injected through dagger.android. The module declares a
 * subcomponent for that fragment and binds its Factory into the multibound map of injector
 * factories under DiveTemperatureFragment.class. The dispatching injector looks in that map when
 * the fragment asks to be injected.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveTemperatureFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveTemperatureFragment.DiveTemperatureFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveTemperatureFragment {

  private FragmentsModule_BindDiveTemperatureFragment() {}

  @PerActivity
  @Subcomponent
  public interface DiveTemperatureFragmentSubcomponent extends AndroidInjector<DiveTemperatureFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveTemperatureFragment> {}
  }

  /**
   * The map key is the exact class, so a subclass of the fragment would find no entry here.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveTemperatureFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveTemperatureFragmentSubcomponent.Factory builder);
}
