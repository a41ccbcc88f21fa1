/*
 * Produces a CurrentContext by calling ApplicationModule.provideCurrentContext on each get. That
 * method takes no arguments, so only the module is held. A null return throws a
 * NullPointerException instead of being injected.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.di.context.CurrentContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCurrentContextFactory implements Factory<CurrentContext> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCurrentContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CurrentContext get() {
    return provideCurrentContext(module);
  }

  public static ApplicationModule_ProvideCurrentContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCurrentContextFactory(module);
  }

  public static CurrentContext provideCurrentContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideCurrentContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
