/*
 * Builds DiveConditionViewModel objects for Dagger: get draws a DiveLocalRepository from the
 * stored provider and passes it to newInstance, which calls the constructor, so each get call
 * yields a new ViewModel object.
 */
package com.example.logan.diving.ui.dive.condition;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import javax.inject.Provider;

public final class DiveConditionViewModel_Factory implements Factory<DiveConditionViewModel> {
  private final Provider<DiveLocalRepository> diveLocalRepositoryProvider;

  public DiveConditionViewModel_Factory(Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    this.diveLocalRepositoryProvider = diveLocalRepositoryProvider;
  }

  @Override
  public DiveConditionViewModel get() {
    return newInstance(diveLocalRepositoryProvider.get());
  }

  public static DiveConditionViewModel_Factory create(
      Provider<DiveLocalRepository> diveLocalRepositoryProvider) {
    return new DiveConditionViewModel_Factory(diveLocalRepositoryProvider);
  }

  /**
   * Static so callers that already hold a repository can build the ViewModel without going through
   * a provider.
   */
  public static DiveConditionViewModel newInstance(DiveLocalRepository diveLocalRepository) {
    return new DiveConditionViewModel(diveLocalRepository);
  }
}
