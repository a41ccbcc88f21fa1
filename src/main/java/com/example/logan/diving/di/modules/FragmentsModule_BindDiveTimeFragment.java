/*
 * Wires DiveTimeFragment into dagger.android injection. It declares the fragment's subcomponent
 * and adds that subcomponent's Factory to the map of injector factories under the key
 * DiveTimeFragment.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.time.DiveTimeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveTimeFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveTimeFragment.DiveTimeFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveTimeFragment {

  private FragmentsModule_BindDiveTimeFragment() {}

  /**
   * Bindings marked PerActivity are held once per subcomponent instance, and a new instance is
   * built for each fragment injected.
   */
  @PerActivity
  @Subcomponent
  public interface DiveTimeFragmentSubcomponent extends AndroidInjector<DiveTimeFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveTimeFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(DiveTimeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveTimeFragmentSubcomponent.Factory builder);
}
