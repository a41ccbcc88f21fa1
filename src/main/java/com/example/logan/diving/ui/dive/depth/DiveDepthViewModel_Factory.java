/*
 * Builds DiveDepthViewModel objects for Dagger: get draws a DiveLocalRepository from the stored
 * provider and passes it to newInstance, which calls the constructor, so each get call yields a
 * new ViewModel.
 */
package com.example.logan.diving.ui.dive.depth;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveDepthViewModel_Factory implements Factory<DiveDepthViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveDepthViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveDepthViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveDepthViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveDepthViewModel_Factory(diveLocalRepositoryProvider);
  }

  /**
   * Static so callers holding a repository can build the ViewModel without a provider.
   */
  public static DiveDepthViewModel newInstance(DiveLocalRepository diveLocalRepository) {
    return new DiveDepthViewModel(diveLocalRepository);
  }
}
