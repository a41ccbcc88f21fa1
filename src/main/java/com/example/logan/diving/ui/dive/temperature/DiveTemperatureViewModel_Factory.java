/*
 * Creates DiveTemperatureViewModel instances: get() pulls a DiveLocalRepository from its provider
 * and passes it to newInstance, while the static create and newInstance let callers build the
 * factory or the view model without an existing factory instance.
 */
package com.example.logan.diving.ui.dive.temperature;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveTemperatureViewModel_Factory implements Factory<DiveTemperatureViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveTemperatureViewModel_Factory(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveTemperatureViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveTemperatureViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveTemperatureViewModel_Factory(diveLocalRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this directly and skip the provider.
   */
  public static DiveTemperatureViewModel newInstance(DiveLocalRepository repository) {
    return new DiveTemperatureViewModel(repository);
  }
}
