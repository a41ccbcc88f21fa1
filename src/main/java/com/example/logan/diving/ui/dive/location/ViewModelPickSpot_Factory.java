/*
 * Produces ViewModelPickSpot instances for Dagger from five providers: a Realm service, a location
 * mapper, the local dive repository, a spots repository and a preferences repository. The
 * constructor and create only store the providers. get resolves each one and passes the values to
 * newInstance, which calls the view model constructor.
 */
package com.example.logan.diving.ui.dive.location;

import com.example.logan.diving.presentation.SpotsRepository;
import com.example.logan.diving.repositories.PreferencesRepository;

import dagger.internal.Factory;

import dive.number.data.database.RealmService;
import dive.number.data.mapper.DiveLocationMapper;
import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class ViewModelPickSpot_Factory implements Factory<ViewModelPickSpot> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<DiveLocationMapper> mapperProvider;

  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  private final Provider<SpotsRepository> spotsRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ViewModelPickSpot_Factory(Provider<RealmService> realmServiceProvider,
      Provider<DiveLocationMapper> mapperProvider,
      Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<SpotsRepository> spotsRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.mapperProvider = mapperProvider;
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
    this.spotsRepositoryProvider = spotsRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ViewModelPickSpot get() {
    // The providers are read in constructor parameter order. Because every get resolves them
    // again, whether the returned objects are shared is decided by how they are bound, not here.
    return newInstance(
        realmServiceProvider.get(),
        mapperProvider.get(),
        diveLocalRepositoryProvider.get(),
        spotsRepositoryProvider.get(),
        preferencesRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for code that builds the factory without
   * calling new.
   */
  public static ViewModelPickSpot_Factory create(Provider<RealmService> realmServiceProvider,
      Provider<DiveLocationMapper> mapperProvider,
      Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<SpotsRepository> spotsRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ViewModelPickSpot_Factory(
        realmServiceProvider,
        mapperProvider,
        diveLocalRepositoryProvider,
        spotsRepositoryProvider,
        preferencesRepositoryProvider);
  }

  /**
   * Lets a caller build the view model from dependencies it already holds, bypassing all five
   * providers.
   */
  public static ViewModelPickSpot newInstance(RealmService realmService, DiveLocationMapper mapper,
      DiveLocalRepository diveLocalRepository, SpotsRepository spotsRepository,
      PreferencesRepository preferencesRepository) {
    return new ViewModelPickSpot(realmService, mapper, diveLocalRepository, spotsRepository, preferencesRepository);
  }
}
