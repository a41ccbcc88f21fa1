/*
 * Registers FragmentStatisticTab for injection. A subcomponent is declared for it, and its Factory
 * enters the injector-factory map under FragmentStatisticTab.class, separate from the entry for
 * FragmentStatistic.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.statistic.tabs.FragmentStatisticTab;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link FragmentStatisticTab} subcomponent. */
@Module(subcomponents = FragmentsModule_BindFragmentStatisticTab.FragmentStatisticTabSubcomponent.class)
public abstract class FragmentsModule_BindFragmentStatisticTab {

  private FragmentsModule_BindFragmentStatisticTab() {}

  @PerActivity
  @Subcomponent
  public interface FragmentStatisticTabSubcomponent extends AndroidInjector<FragmentStatisticTab> {

    /**
     * Takes the tab fragment instance and returns the subcomponent that injects it; each call
     * builds a new one.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentStatisticTab> {}
  }

  @Binds
  @IntoMap
  @ClassKey(FragmentStatisticTab.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentStatisticTabSubcomponent.Factory builder);
}
