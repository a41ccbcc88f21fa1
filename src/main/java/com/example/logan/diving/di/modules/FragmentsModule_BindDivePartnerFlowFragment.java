/*
 * Adds the DivePartnerFlowFragment subcomponent to the graph. Its Factory is stored in the
 * multibound map under DivePartnerFlowFragment.class, so a lookup by that class yields the factory
 * that builds the fragment's injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.partner.DivePartnerFlowFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link DivePartnerFlowFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindDivePartnerFlowFragment.DivePartnerFlowFragmentSubcomponent.class)
public abstract class FragmentsModule_BindDivePartnerFlowFragment {

  private FragmentsModule_BindDivePartnerFlowFragment() {}

  /**
   * The PerActivity annotation ties scoped bindings to a single instance of this subcomponent.
   */
  @PerActivity
  @Subcomponent
  public interface DivePartnerFlowFragmentSubcomponent
      extends AndroidInjector<DivePartnerFlowFragment> {

    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<DivePartnerFlowFragment> {}
  }

  /**
   * The key and the injector type name the same class; a mismatch would make a lookup by this
   * fragment's class return the wrong factory.
   */
  @Binds
  @IntoMap
  @ClassKey(DivePartnerFlowFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DivePartnerFlowFragmentSubcomponent.Factory builder);
}
