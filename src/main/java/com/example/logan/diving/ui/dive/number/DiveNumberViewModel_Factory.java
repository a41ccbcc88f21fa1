/*
 * Creates DiveNumberViewModel instances: get pulls a DiveLocalRepository from repoProvider and
 * hands it to newInstance, which invokes the view model's constructor.
 */
package com.example.logan.diving.ui.dive.number;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveNumberViewModel_Factory implements Factory<DiveNumberViewModel> {
  private final Provider<DiveLocalRepository> repoProvider;

  public DiveNumberViewModel_Factory(Provider<DiveLocalRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DiveNumberViewModel get() {
    // The repository is resolved on each get call, so every created view model receives whatever
    // the provider returns at that moment.
    return newInstance(repoProvider.get());
  }

  public static DiveNumberViewModel_Factory create(
      Provider<DiveLocalRepository> repoProvider) {
    return new DiveNumberViewModel_Factory(repoProvider);
  }

  public static DiveNumberViewModel newInstance(DiveLocalRepository repo) {
    return new DiveNumberViewModel(repo);
  }
}
