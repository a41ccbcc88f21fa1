/*
 * Builds SpotsRepository objects for Dagger from three providers: a RealmService, a
 * DivesRepository and a DiveLocationMapper. get() reads each provider once, in that order, and
 * hands the values to newInstance, which calls the repository constructor. Because DivesRepository
 * comes through its own provider, the graph must be able to produce a DivesRepository, such as
 * through DivesRepository_Factory, before a SpotsRepository can be made.
 */
package com.example.logan.diving.presentation;

import dagger.internal.Factory;

import dive.number.data.database.RealmService;
import dive.number.data.mapper.DiveLocationMapper;

import javax.inject.Provider;

public final class SpotsRepository_Factory implements Factory<SpotsRepository> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<DivesRepository> divesRepositoryProvider;

  private final Provider<DiveLocationMapper> mapperProvider;

  public SpotsRepository_Factory(Provider<RealmService> realmServiceProvider,
      Provider<DivesRepository> divesRepositoryProvider,
      Provider<DiveLocationMapper> mapperProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.divesRepositoryProvider = divesRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SpotsRepository get() {
    // No repository is cached here; each call builds a new one.
    return newInstance(realmServiceProvider.get(), divesRepositoryProvider.get(), mapperProvider.get());
  }

  public static SpotsRepository_Factory create(Provider<RealmService> realmServiceProvider,
      Provider<DivesRepository> divesRepositoryProvider,
      Provider<DiveLocationMapper> mapperProvider) {
    return new SpotsRepository_Factory(realmServiceProvider, divesRepositoryProvider, mapperProvider);
  }

  public static SpotsRepository newInstance(RealmService realmService,
      DivesRepository divesRepository, DiveLocationMapper mapper) {
    return new SpotsRepository(realmService, divesRepository, mapper);
  }
}
