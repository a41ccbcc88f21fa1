/*
 * Registers the CreateDiveFragment subcomponent. Its Factory is bound into a multibound map under
 * the CreateDiveFragment class key, so a lookup by the fragment's class yields the factory that
 * builds its injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.CreateDiveFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link CreateDiveFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindCreateDiveFragment.CreateDiveFragmentSubcomponent.class)
public abstract class FragmentsModule_BindCreateDiveFragment {

  private FragmentsModule_BindCreateDiveFragment() {}

  /**
   * This uses PerActivity, the same scope annotation the activity subcomponents use, so scoped
   * bindings last for one subcomponent instance.
   */
  @PerActivity
  @Subcomponent
  public interface CreateDiveFragmentSubcomponent extends AndroidInjector<CreateDiveFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateDiveFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(CreateDiveFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateDiveFragmentSubcomponent.Factory builder);
}
