/*
 * The fragment bound here is DiveConditionFragment. Its subcomponent is declared, and the
 * subcomponent Factory is placed in the injector-factory map under DiveConditionFragment.class,
 * where dagger.android finds it when that fragment is injected.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.condition.DiveConditionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveConditionFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDivingConditionFragment.DiveConditionFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDivingConditionFragment {

  private FragmentsModule_BindDivingConditionFragment() {}

  @PerActivity
  @Subcomponent
  public interface DiveConditionFragmentSubcomponent extends AndroidInjector<DiveConditionFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveConditionFragment> {}
  }

  /**
   * Binds the Factory as the map value; the ClassKey decides which fragment class it serves.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveConditionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveConditionFragmentSubcomponent.Factory builder);
}
