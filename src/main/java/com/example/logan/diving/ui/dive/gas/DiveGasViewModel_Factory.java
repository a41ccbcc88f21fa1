/*
 * Creates DiveGasViewModel instances for Dagger from a single local dive repository provider,
 * which is resolved only when get is called.
 */
package com.example.logan.diving.ui.dive.gas;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveGasViewModel_Factory implements Factory<DiveGasViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveGasViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveGasViewModel get() {
    // Each get resolves the repository again and builds a new view model. newInstance does the
    // same from an already resolved repository.
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveGasViewModel_Factory create(Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveGasViewModel_Factory(diveLocalRepositoryProvider);
  }

  public static DiveGasViewModel newInstance(DiveLocalRepository diveLocalRepository) {
    return new DiveGasViewModel(diveLocalRepository);
  }
}
