/*
 * Enables dagger.android injection of EditDiveConditionFragment. It declares the fragment's
 * subcomponent and maps EditDiveConditionFragment.class to that subcomponent's Factory. The key
 * must match the fragment's runtime class for the lookup to succeed.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.condition.EditDiveConditionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveConditionFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveConditionFragment.EditDiveConditionFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveConditionFragment {

  /**
   * Private constructor with only abstract bindings: the module is never instantiated.
   */
  private FragmentsModule_BindEditDiveConditionFragment() {}

  @PerActivity
  @Subcomponent
  public interface EditDiveConditionFragmentSubcomponent extends AndroidInjector<EditDiveConditionFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveConditionFragment> {}
  }

  /**
   * Must stay abstract, because Binds methods are declared, not implemented.
   */
  @Binds
  @IntoMap
  @ClassKey(EditDiveConditionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveConditionFragmentSubcomponent.Factory builder);
}
