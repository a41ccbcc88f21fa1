/*
 * Declares the subcomponent for NewSpotFragment and adds its Factory to the injector-factory map
 * keyed by NewSpotFragment.class. This lets dagger.android inject that fragment.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.location.NewSpotFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link NewSpotFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindFragmentNewSpot.NewSpotFragmentSubcomponent.class)
public abstract class FragmentsModule_BindFragmentNewSpot {

  private FragmentsModule_BindFragmentNewSpot() {}

  /**
   * A new instance is made per injected fragment, so PerActivity bindings are cached only within
   * one injection.
   */
  @PerActivity
  @Subcomponent
  public interface NewSpotFragmentSubcomponent extends AndroidInjector<NewSpotFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewSpotFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(NewSpotFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewSpotFragmentSubcomponent.Factory builder);
}
