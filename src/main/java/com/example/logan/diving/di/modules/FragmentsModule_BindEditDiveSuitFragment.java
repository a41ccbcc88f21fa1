/*
 * Makes EditDiveSuitFragment injectable. It declares the fragment's subcomponent and binds the
 * subcomponent Factory, keyed by EditDiveSuitFragment.class, into the map that dagger.android uses
 * to choose an injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.suit.EditDiveSuitFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveSuitFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveSuitFragment.EditDiveSuitFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveSuitFragment {

  private FragmentsModule_BindEditDiveSuitFragment() {}

  /**
   * Holds the injection bindings for one fragment instance; scoped objects are shared within that
   * instance only.
   */
  @PerActivity
  @Subcomponent
  public interface EditDiveSuitFragmentSubcomponent extends AndroidInjector<EditDiveSuitFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveSuitFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveSuitFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveSuitFragmentSubcomponent.Factory builder);
}
