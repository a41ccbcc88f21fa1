/*
 * Makes FragmentStatistic injectable via dagger.android. The module declares the fragment's
 * subcomponent and binds that subcomponent's Factory into the class-keyed map under
 * FragmentStatistic.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.statistic.FragmentStatistic;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link FragmentStatistic} subcomponent. */
@Module(subcomponents = FragmentsModule_BindFragmentStatistic.FragmentStatisticSubcomponent.class)
public abstract class FragmentsModule_BindFragmentStatistic {

  private FragmentsModule_BindFragmentStatistic() {}

  @PerActivity
  @Subcomponent
  public interface FragmentStatisticSubcomponent extends AndroidInjector<FragmentStatistic> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentStatistic> {}
  }

  /**
   * A second binding with the same key anywhere in the graph would duplicate the map entry, and
   * the graph would fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentStatistic.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentStatisticSubcomponent.Factory builder);
}
