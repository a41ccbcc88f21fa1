/*
 * Produces DiveBallastViewModel objects for Dagger from one DiveLocalRepository provider. create()
 * wraps the provider, and each get() reads it and passes the repository to newInstance, which
 * calls the constructor, so every call yields a new view model.
 */
package com.example.logan.diving.ui.dive.ballast;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveBallastViewModel_Factory implements Factory<DiveBallastViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveBallastViewModel_Factory(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveBallastViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveBallastViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveBallastViewModel_Factory(diveLocalRepositoryProvider);
  }

  /**
   * Direct construction with a repository the caller already holds.
   */
  public static DiveBallastViewModel newInstance(
      DiveLocalRepository diveLocalRepository) {
    return new DiveBallastViewModel(diveLocalRepository);
  }
}
