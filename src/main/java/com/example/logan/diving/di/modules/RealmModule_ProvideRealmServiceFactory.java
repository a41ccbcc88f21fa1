/*
 * Supplies RealmService by passing the App from appProvider to RealmModule's provider method. The
 * App is looked up only when get() runs. Each get() calls the module again, since nothing is
 * cached here.
 */
package com.example.logan.diving.di.modules;

import com.example.logan.diving.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dive.number.data.database.RealmService;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmServiceFactory implements Factory<RealmService> {
  private final RealmModule module;

  private final Provider<App> appProvider;

  public RealmModule_ProvideRealmServiceFactory(RealmModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RealmService get() {
    return provideRealmService(module, appProvider.get());
  }

  public static RealmModule_ProvideRealmServiceFactory create(RealmModule module,
      Provider<App> appProvider) {
    return new RealmModule_ProvideRealmServiceFactory(module, appProvider);
  }

  /**
   * Static entry point for callers that already hold the App; a null from the module throws a
   * NullPointerException.
   */
  public static RealmService provideRealmService(RealmModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideRealmService(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
