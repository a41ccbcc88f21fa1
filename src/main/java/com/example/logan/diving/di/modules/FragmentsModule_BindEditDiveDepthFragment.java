/*
 * Registers EditDiveDepthFragment with dagger.android. A subcomponent is declared for it, and its
 * Factory is bound into the injector-factory map under EditDiveDepthFragment.class.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.scope.PerActivity;
import com.example.logan.diving.ui.dive.depth.EditDiveDepthFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link EditDiveDepthFragment} subcomponent. */
@Module(subcomponents = FragmentsModule_BindEditDiveDepthFragment.EditDiveDepthFragmentSubcomponent.class)
public abstract class FragmentsModule_BindEditDiveDepthFragment {

  private FragmentsModule_BindEditDiveDepthFragment() {}

  /**
   * Scoped bindings inside live as long as this subcomponent instance, which is built anew each
   * time an EditDiveDepthFragment is injected.
   */
  @PerActivity
  @Subcomponent
  public interface EditDiveDepthFragmentSubcomponent extends AndroidInjector<EditDiveDepthFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditDiveDepthFragment> {}
  }

  @Binds
  @IntoMap
  @ClassKey(EditDiveDepthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDiveDepthFragmentSubcomponent.Factory builder);
}
