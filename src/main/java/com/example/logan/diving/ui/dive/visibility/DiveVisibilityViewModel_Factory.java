/*
 * Supplies DiveVisibilityViewModel instances backed by a DiveLocalRepository: get() resolves the
 * repository provider and calls newInstance, the single constructor call site, while the static
 * create builds the factory itself from a provider.
 */
package com.example.logan.diving.ui.dive.visibility;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveVisibilityViewModel_Factory implements Factory<DiveVisibilityViewModel> {
  /**
   * Queried on every get(), so each view model gets whatever repository the provider yields at
   * that point.
   */
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveVisibilityViewModel_Factory(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveVisibilityViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveVisibilityViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveVisibilityViewModel_Factory(diveLocalRepositoryProvider);
  }

  public static DiveVisibilityViewModel newInstance(DiveLocalRepository repository) {
    return new DiveVisibilityViewModel(repository);
  }
}
