/*
 * Lets FragmentHistory be injected through dagger.android. It declares the fragment's subcomponent
 * and binds the subcomponent Factory into the class-keyed map under FragmentHistory.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.history.FragmentHistory;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link FragmentHistory} subcomponent. */
@Module(subcomponents = FragmentsModule_BindFragmentHistory.FragmentHistorySubcomponent.class)
public abstract class FragmentsModule_BindFragmentHistory {

  /**
   * Never instantiated; only its annotations and abstract bindings are read.
   */
  private FragmentsModule_BindFragmentHistory() {}

  /**
   * Built once per injected FragmentHistory; PerActivity bindings within it are held for that
   * instance only.
   */
  @PerActivity
  @Subcomponent
  public interface FragmentHistorySubcomponent extends AndroidInjector<FragmentHistory> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentHistory> {}
  }

  @Binds
  @IntoMap
  @ClassKey(FragmentHistory.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentHistorySubcomponent.Factory builder);
}
