/*
 * Adds the DiveConfirmFragment subcomponent. Its Factory is bound into a map keyed by
 * DiveConfirmFragment.class, so a dispatching injector that looks up the fragment's class gets the
 * factory that builds its PerActivity-scoped injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.details.DiveConfirmFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DiveConfirmFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDiveConfirmFragment.DiveConfirmFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDiveConfirmFragment {

  /**
   * The private constructor stops instantiation; Dagger only reads the module's annotations and
   * the abstract binding.
   */
  private FragmentsModule_BindDiveConfirmFragment() {}

  @PerActivity
  @Subcomponent
  public interface DiveConfirmFragmentSubcomponent extends AndroidInjector<DiveConfirmFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DiveConfirmFragment> {}
  }

  /**
   * The returned type is widened to Factory<?> so this entry shares one map type with the other
   * fragment and activity factories.
   */
  @Binds
  @IntoMap
  @ClassKey(DiveConfirmFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DiveConfirmFragmentSubcomponent.Factory builder);
}
