/*
 * Builds DiveConfirmViewModel objects from four dependencies: a local dive repository, a
 * RealmService, a DiveDetailsMapperVm and a DiveMapper. The constructor or create stores one
 * provider for each, and get pulls one value from every provider and passes them to newInstance,
 * which calls the constructor, so every get returns a new ViewModel object.
 */
package com.example.logan.diving.ui.dive.details;

import com.example.logan.diving.mappers.dive.DiveDetailsMapperVm;

import dagger.internal.Factory;

import dive.number.data.database.RealmService;
import dive.number.data.mapper.DiveMapper;
import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveConfirmViewModel_Factory implements Factory<DiveConfirmViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  private final Provider<RealmService> realmServiceProvider;

  private final Provider<DiveDetailsMapperVm> detailsMapperProvider;

  private final Provider<DiveMapper> diveMapperProvider;

  public DiveConfirmViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<RealmService> realmServiceProvider,
      Provider<DiveDetailsMapperVm> detailsMapperProvider, Provider<DiveMapper> diveMapperProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
    this.realmServiceProvider = realmServiceProvider;
    this.detailsMapperProvider = detailsMapperProvider;
    this.diveMapperProvider = diveMapperProvider;
  }

  @Override
  public DiveConfirmViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in repository, realm
    // service, details mapper, dive mapper order; if one throws, the exception propagates and the
    // later providers are never asked.
    return newInstance(diveLocalRepositoryProvider.get(), realmServiceProvider.get(), detailsMapperProvider.get(), diveMapperProvider.get());
  }

  public static DiveConfirmViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<RealmService> realmServiceProvider,
      Provider<DiveDetailsMapperVm> detailsMapperProvider,
      Provider<DiveMapper> diveMapperProvider) {
    return new DiveConfirmViewModel_Factory(diveLocalRepositoryProvider, realmServiceProvider, detailsMapperProvider, diveMapperProvider);
  }

  /**
   * Values pass through by position, so this parameter order must match the DiveConfirmViewModel
   * constructor.
   */
  public static DiveConfirmViewModel newInstance(DiveLocalRepository diveLocalRepository,
      RealmService realmService, DiveDetailsMapperVm detailsMapper, DiveMapper diveMapper) {
    return new DiveConfirmViewModel(diveLocalRepository, realmService, detailsMapper, diveMapper);
  }
}
