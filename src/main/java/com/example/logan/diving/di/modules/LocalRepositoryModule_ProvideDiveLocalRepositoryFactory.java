/*
 * Supplies DiveLocalRepository by calling LocalRepositoryModule's provider method, which takes no
 * arguments. The factory holds only the module and caches nothing, so each get() calls the module
 * again.
 */
package com.example.logan.diving.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dive.number.data.repository.DiveLocalRepository;

public final class LocalRepositoryModule_ProvideDiveLocalRepositoryFactory implements Factory<DiveLocalRepository> {
  private final LocalRepositoryModule module;

  public LocalRepositoryModule_ProvideDiveLocalRepositoryFactory(LocalRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DiveLocalRepository get() {
    return provideDiveLocalRepository(module);
  }

  public static LocalRepositoryModule_ProvideDiveLocalRepositoryFactory create(
      LocalRepositoryModule module) {
    return new LocalRepositoryModule_ProvideDiveLocalRepositoryFactory(module);
  }

  /**
   * Static, so it can run without a factory. A null from the module becomes a NullPointerException
   * with the given message.
   */
  public static DiveLocalRepository provideDiveLocalRepository(LocalRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideDiveLocalRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
