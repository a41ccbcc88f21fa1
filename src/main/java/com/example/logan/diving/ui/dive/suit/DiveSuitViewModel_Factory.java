/*
 * Builds DiveSuitViewModel objects from a DiveLocalRepository provider: get() resolves the
 * repository and hands it to newInstance, which is the one place in this class that calls the
 * constructor.
 */
package com.example.logan.diving.ui.dive.suit;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveSuitViewModel_Factory implements Factory<DiveSuitViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveSuitViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveSuitViewModel get() {
    // The repository is fetched on every get(), so each view model receives whatever the provider
    // returns at that moment.
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveSuitViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveSuitViewModel_Factory(diveLocalRepositoryProvider);
  }

  public static DiveSuitViewModel newInstance(DiveLocalRepository repository) {
    return new DiveSuitViewModel(repository);
  }
}
