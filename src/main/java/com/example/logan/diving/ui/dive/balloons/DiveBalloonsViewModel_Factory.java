/*
 * Builds DiveBalloonsViewModel objects for Dagger: get draws a DiveLocalRepository from the stored
 * provider and passes it to newInstance, which calls the constructor, so each get call yields a
 * new ViewModel object.
 */
package com.example.logan.diving.ui.dive.balloons;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveBalloonsViewModel_Factory implements Factory<DiveBalloonsViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveBalloonsViewModel_Factory(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveBalloonsViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveBalloonsViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveBalloonsViewModel_Factory(diveLocalRepositoryProvider);
  }

  /**
   * Static so callers that already hold a repository can build the ViewModel without going through
   * a provider.
   */
  public static DiveBalloonsViewModel newInstance(DiveLocalRepository diveLocalRepository) {
    return new DiveBalloonsViewModel(diveLocalRepository);
  }
}
