/*
 * Dagger factory for PreferencesRepository. It keeps a SharedPreferences provider, and get() asks
 * it for the preferences and builds a new repository through newInstance.
 */
package com.example.logan.diving.repositories;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesRepository_Factory implements Factory<PreferencesRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesRepository_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferencesRepository get() {
    // The provider is asked on every call; which preferences file the repository wraps is decided
    // by that provider.
    return newInstance(preferencesProvider.get());
  }

  public static PreferencesRepository_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesRepository_Factory(preferencesProvider);
  }

  public static PreferencesRepository newInstance(SharedPreferences preferences) {
    return new PreferencesRepository(preferences);
  }
}
