/*
 * Registers the ExportPDFActivity subcomponent with Dagger Android. Its Factory is bound into a
 * map keyed by the ExportPDFActivity class, so a dispatching injector can look up the factory by
 * class and build that activity's injector.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.activities.ExportPDFActivity;
import com.example.logan.diving.di.scope.PerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link ExportPDFActivity} subcomponent. */
@Module(subcomponents = ActivityModule_BindExportPDFActivity.ExportPDFActivitySubcomponent.class)
public abstract class ActivityModule_BindExportPDFActivity {

  /**
   * A private constructor keeps the module from being instantiated; only its annotations and
   * abstract binding are used.
   */
  private ActivityModule_BindExportPDFActivity() {}

  /**
   * PerActivity scope ties scoped bindings to one instance of this subcomponent.
   */
  @PerActivity
  @Subcomponent
  public interface ExportPDFActivitySubcomponent
      extends AndroidInjector<ExportPDFActivity> {

    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<ExportPDFActivity> {}
  }

  @Binds
  @IntoMap
  @ClassKey(ExportPDFActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(
          ExportPDFActivitySubcomponent.Factory builder);
}
