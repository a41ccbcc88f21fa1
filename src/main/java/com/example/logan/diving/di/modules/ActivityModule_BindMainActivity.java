package com.example.logan.diving.di.modules;

import com.example.logan.diving.MainActivity;
import com.example.logan.diving.di.scope.PerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** This module is responsible for adding {@link MainActivity} subcomponent. */
@Module(subcomponents = ActivityModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityModule_BindMainActivity {

  /**
   * Registers the MainActivity subcomponent. Its Factory is bound into the class-keyed injector
   * map, so looking up MainActivity.class gives the factory that builds an injector scoped with
   * PerActivity.
   */
  private ActivityModule_BindMainActivity() {}

  @PerActivity
  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }

  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);
}
