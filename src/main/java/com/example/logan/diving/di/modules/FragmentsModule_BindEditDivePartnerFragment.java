/*
 * Wires EditDivePartnerFragment into dagger.android. It declares the fragment's subcomponent and
 * places the subcomponent's Factory in the map of injector factories under
 * EditDivePartnerFragment.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.partner.EditDivePartnerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDivePartnerFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDivePartnerFragment.EditDivePartnerFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDivePartnerFragment {

  private FragmentsModule_BindEditDivePartnerFragment() {}

  /**
   * PerActivity bindings resolved here are created once per subcomponent instance, and a fresh
   * subcomponent is made for each fragment injected.
   */
  @PerActivity
  @Subcomponent
  public interface EditDivePartnerFragmentSubcomponent extends AndroidInjector<EditDivePartnerFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDivePartnerFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDivePartnerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDivePartnerFragmentSubcomponent.Factory builder);
}
