/*
 * Wires ViewModelNewSpot for Dagger from three providers: a Realm, a DiveLocationMapper and a
 * PreferencesRepository. create() stores the providers, and each get() reads all three in the
 * order realm, mapper, preferences. It forwards them to newInstance, which calls the view model
 * constructor. No instance is cached, so every get() yields a new view model.
 */
package com.example.logan.diving.mvvm;

import com.example.logan.diving.repositories.PreferencesRepository;

import dagger.internal.Factory;

import dive.number.data.mapper.DiveLocationMapper;

import io.realm.Realm;

import javax.inject.Provider;

public final class ViewModelNewSpot_Factory implements Factory<ViewModelNewSpot> {
  private final Provider<Realm> realmProvider;

  private final Provider<DiveLocationMapper> mapperProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ViewModelNewSpot_Factory(Provider<Realm> realmProvider,
      Provider<DiveLocationMapper> mapperProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.realmProvider = realmProvider;
    this.mapperProvider = mapperProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ViewModelNewSpot get() {
    // A Realm is requested for each view model; the provider's scope decides whether view models
    // share one Realm.
    return newInstance(realmProvider.get(), mapperProvider.get(), preferencesRepositoryProvider.get());
  }

  public static ViewModelNewSpot_Factory create(Provider<Realm> realmProvider,
      Provider<DiveLocationMapper> mapperProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ViewModelNewSpot_Factory(realmProvider, mapperProvider, preferencesRepositoryProvider);
  }

  public static ViewModelNewSpot newInstance(Realm realm, DiveLocationMapper mapper,
      PreferencesRepository preferencesRepository) {
    return new ViewModelNewSpot(realm, mapper, preferencesRepository);
  }
}
