/*
 * Registers the DiveDepthFragment subcomponent. A @Binds method puts its Factory into the
 * multibound map under DiveDepthFragment.class, and a lookup by that class creates the injector
 * for the fragment.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.depth.DiveDepthFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveDepthFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveDepthFragment.DiveDepthFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveDepthFragment {

  private FragmentsModule_BindDiveDepthFragment() {}

  /**
   * PerActivity scope: each instance of this subcomponent holds its own copy of every scoped
   * binding.
   */
  @PerActivity
  @Subcomponent
  public interface DiveDepthFragmentSubcomponent extends AndroidInjector<DiveDepthFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveDepthFragment> {}
  }

  /**
   * Two modules binding the same ClassKey into this map would make the map clash, so each fragment
   * needs its own key.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveDepthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveDepthFragmentSubcomponent.Factory builder);
}
