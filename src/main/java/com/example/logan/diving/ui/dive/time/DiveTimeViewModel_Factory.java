/*
 * Produces DiveTimeViewModel objects that each receive a DiveLocalRepository; get() resolves the
 * repository provider and delegates to newInstance, so construction sits in one static method that
 * direct callers can use too.
 */
package com.example.logan.diving.ui.dive.time;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveTimeViewModel_Factory implements Factory<DiveTimeViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveTimeViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveTimeViewModel get() {
    // Provider lookup happens on each call, not once in the constructor.
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveTimeViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveTimeViewModel_Factory(diveLocalRepositoryProvider);
  }

  public static DiveTimeViewModel newInstance(DiveLocalRepository repository) {
    return new DiveTimeViewModel(repository);
  }
}
