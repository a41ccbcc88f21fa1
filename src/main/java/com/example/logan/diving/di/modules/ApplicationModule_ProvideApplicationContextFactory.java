/*
 * Produces the application Context for injection. Each get asks the App provider for its value and
 * passes it to ApplicationModule.provideApplicationContext. A null result throws a
 * NullPointerException with the message below instead of reaching the injected field.
 */
package com.example.logan.diving.di.modules;

import android.content.Context;

import com.example.logan.diving.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  /**
   * The provider is only read inside get, so building this factory does not require an App yet.
   */
  private final Provider<App> applicationProvider;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module,
      Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module,
      Provider<App> applicationProvider) {
    return new ApplicationModule_ProvideApplicationContextFactory(module, applicationProvider);
  }

  /**
   * This method is static so a component holding an App can call it directly, skipping the
   * Provider wrapper.
   */
  public static Context provideApplicationContext(ApplicationModule instance, App application) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
