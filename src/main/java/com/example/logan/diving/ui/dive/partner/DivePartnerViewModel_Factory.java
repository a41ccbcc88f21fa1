/*
 * Builds DivePartnerViewModel objects from two dependencies: get resolves a DiveLocalRepository
 * and a DiveUserMapper from their providers and passes both to newInstance, which calls the
 * constructor with them in that order.
 */
package com.example.logan.diving.ui.dive.partner;

import dagger.internal.Factory;

import dive.number.data.mapper.DiveUserMapper;
import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DivePartnerViewModel_Factory implements Factory<DivePartnerViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  /**
   * Resolved after the repository on each get call, because Java evaluates method arguments left
   * to right.
   */
  private final Provider<DiveUserMapper> mapperProvider;

  public DivePartnerViewModel_Factory(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<DiveUserMapper> mapperProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DivePartnerViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor: repository first, then mapper.
   */
  public static DivePartnerViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider,
      Provider<DiveUserMapper> mapperProvider) {
    return new DivePartnerViewModel_Factory(diveLocalRepositoryProvider, mapperProvider);
  }

  public static DivePartnerViewModel newInstance(
      DiveLocalRepository diveLocalRepository, DiveUserMapper mapper) {
    return new DivePartnerViewModel(diveLocalRepository, mapper);
  }
}
