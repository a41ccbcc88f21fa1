/*
 * Sets up dagger.android injection for FragmentMain. Its subcomponent is declared, and the
 * subcomponent Factory is mapped from FragmentMain.class in the map of injector factories.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.main.FragmentMain;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link FragmentMain} subcomponent. */
@Module(subcomponents = FragmentsModule_BindFragmentMain.FragmentMainSubcomponent.class)
public abstract class FragmentsModule_BindFragmentMain {

  private FragmentsModule_BindFragmentMain() {}

  @PerActivity
  @Subcomponent
  public interface FragmentMainSubcomponent extends AndroidInjector<FragmentMain> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentMain> {}
  }

  /**
   * The key must match the fragment's runtime class exactly for the dispatching injector to find
   * this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentMain.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentMainSubcomponent.Factory builder);
}
