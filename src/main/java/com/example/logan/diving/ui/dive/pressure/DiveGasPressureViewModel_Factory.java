/*
 * Produces DiveGasPressureViewModel objects: get resolves a DiveLocalRepository from the stored
 * provider and passes it to newInstance, which calls the view model's constructor, while create
 * only wraps the provider in a new factory.
 */
package com.example.logan.diving.ui.dive.pressure;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveGasPressureViewModel_Factory implements Factory<DiveGasPressureViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveGasPressureViewModel_Factory(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveGasPressureViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveGasPressureViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveGasPressureViewModel_Factory(diveLocalRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand; get delegates here, so
   * construction happens in one place.
   */
  public static DiveGasPressureViewModel newInstance(DiveLocalRepository diveLocalRepository) {
    return new DiveGasPressureViewModel(diveLocalRepository);
  }
}
