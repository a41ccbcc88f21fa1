/*
 * Builds EditDiveViewModel instances for Dagger from five providers: a local dive repository, a
 * details mapper, a Realm service and two dive mappers. The constructor and create only store the
 * providers without resolving any of them. Each get then pulls one value from every provider and
 * hands them to newInstance, which calls the view model constructor.
 */
package com.example.logan.diving.ui.dive.edit;

import com.example.logan.diving.mappers.DiveRealmMapper;
import com.example.logan.diving.mappers.dive.DiveDetailsMapperVm;

import dagger.internal.Factory;

import dive.number.data.database.RealmService;
import dive.number.data.mapper.DiveMapper;
import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class EditDiveViewModel_Factory implements Factory<EditDiveViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  private final Provider<DiveDetailsMapperVm> detailsMapperProvider;

  private final Provider<RealmService> realmServiceProvider;

  private final Provider<DiveMapper> mapperProvider;

  private final Provider<DiveRealmMapper> diveRealmMapperProvider;

  public EditDiveViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<DiveDetailsMapperVm> detailsMapperProvider,
      Provider<RealmService> realmServiceProvider, Provider<DiveMapper> mapperProvider,
      Provider<DiveRealmMapper> diveRealmMapperProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
    this.detailsMapperProvider = detailsMapperProvider;
    this.realmServiceProvider = realmServiceProvider;
    this.mapperProvider = mapperProvider;
    this.diveRealmMapperProvider = diveRealmMapperProvider;
  }

  @Override
  public EditDiveViewModel get() {
    // Every call resolves all five providers again and returns a new view model. The values are
    // passed in the same order as the constructor's parameters, so a change to that constructor
    // must be mirrored here and in newInstance.
    return newInstance(
        diveLocalRepositoryProvider.get(),
        detailsMapperProvider.get(),
        realmServiceProvider.get(),
        mapperProvider.get(),
        diveRealmMapperProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, for callers that build the factory without
   * using new.
   */
  public static EditDiveViewModel_Factory create(Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<DiveDetailsMapperVm> detailsMapperProvider,
      Provider<RealmService> realmServiceProvider, Provider<DiveMapper> mapperProvider,
      Provider<DiveRealmMapper> diveRealmMapperProvider) {
    return new EditDiveViewModel_Factory(
        diveLocalRepositoryProvider,
        detailsMapperProvider,
        realmServiceProvider,
        mapperProvider,
        diveRealmMapperProvider);
  }

  /**
   * Lets a caller build the view model from dependencies it already holds, skipping the providers
   * entirely.
   */
  public static EditDiveViewModel newInstance(DiveLocalRepository diveLocalRepository,
      DiveDetailsMapperVm detailsMapper, RealmService realmService, DiveMapper mapper,
      DiveRealmMapper diveRealmMapper) {
    return new EditDiveViewModel(diveLocalRepository, detailsMapper, realmService, mapper, diveRealmMapper);
  }
}
