/*
 * Builds DivesRepository objects for Dagger from one RealmService provider, which is read on every
 * get() and passed to the constructor through newInstance; the factory itself keeps no repository.
 */
package com.example.logan.diving.presentation;

import dagger.internal.Factory;

import dive.number.data.database.RealmService;

import javax.inject.Provider;

public final class DivesRepository_Factory implements Factory<DivesRepository> {
  private final Provider<RealmService> realmServiceProvider;

  public DivesRepository_Factory(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public DivesRepository get() {
    return newInstance(realmServiceProvider.get());
  }

  public static DivesRepository_Factory create(Provider<RealmService> realmServiceProvider) {
    return new DivesRepository_Factory(realmServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold a RealmService.
   */
  public static DivesRepository newInstance(RealmService realmService) {
    return new DivesRepository(realmService);
  }
}
