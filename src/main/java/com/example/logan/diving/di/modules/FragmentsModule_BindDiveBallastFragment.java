/*
 * Adds the DiveBallastFragment subcomponent to the graph. Binding its Factory into the map under
 * DiveBallastFragment.class lets an injector be found by the fragment's class and built fresh
 * through that Factory.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.ballast.DiveBallastFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveBallastFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveBallastFragment.DiveBallastFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveBallastFragment {

  /**
   * Never instantiated; Dagger reads only the annotations and the abstract method.
   */
  private FragmentsModule_BindDiveBallastFragment() {}

  /**
   * Scoped with PerActivity: a scoped binding inside is shared only within one instance of this
   * subcomponent.
   */
  @PerActivity
  @Subcomponent
  public interface DiveBallastFragmentSubcomponent extends AndroidInjector<DiveBallastFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveBallastFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(DiveBallastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveBallastFragmentSubcomponent.Factory builder);
}
