/*
 * Registers the DiveSuitFragment subcomponent. Its Factory is bound with @Binds into the map keyed
 * by DiveSuitFragment.class, so a lookup by the fragment's class gets the factory for its
 * injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.suit.DiveSuitFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveSuitFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveSuitFragment.DiveSuitFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveSuitFragment {

  /**
   * The module cannot be constructed; Dagger uses only its annotations and abstract method.
   */
  private FragmentsModule_BindDiveSuitFragment() {}

  /**
   * Uses PerActivity scope, which limits scoped bindings to one instance of this subcomponent.
   */
  @PerActivity
  @Subcomponent
  public interface DiveSuitFragmentSubcomponent extends AndroidInjector<DiveSuitFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveSuitFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(DiveSuitFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveSuitFragmentSubcomponent.Factory builder);
}
