/*
 * Builds DiveNotesViewModel objects for dependency injection: get resolves a DiveLocalRepository
 * from its provider and passes it to newInstance, which calls the constructor, while create and
 * the constructor only store the provider.
 */
package com.example.logan.diving.ui.dive.notes;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveNotesViewModel_Factory implements Factory<DiveNotesViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveNotesViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveNotesViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveNotesViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveNotesViewModel_Factory(diveLocalRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the view model without going
   * through a provider.
   */
  public static DiveNotesViewModel newInstance(DiveLocalRepository diveLocalRepository) {
    return new DiveNotesViewModel(diveLocalRepository);
  }
}
