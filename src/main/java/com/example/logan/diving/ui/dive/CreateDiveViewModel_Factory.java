/*
 * Produces CreateDiveViewModel objects for Dagger from a DiveLocalRepository provider and a Realm
 * provider. get() reads the repository first, then the Realm, and passes both to newInstance,
 * which calls the constructor; each call creates a new view model.
 */
package com.example.logan.diving.ui.dive;

import dagger.internal.Factory;

import dive.number.data.repository.DiveLocalRepository;

import io.realm.Realm;

import javax.inject.Provider;

public final class CreateDiveViewModel_Factory implements Factory<CreateDiveViewModel> {
  private final Provider<DiveLocalRepository> repoProvider;

  private final Provider<Realm> realmProvider;

  public CreateDiveViewModel_Factory(Provider<DiveLocalRepository> repoProvider,
      Provider<Realm> realmProvider) {
    this.repoProvider = repoProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public CreateDiveViewModel get() {
    return newInstance(repoProvider.get(), realmProvider.get());
  }

  public static CreateDiveViewModel_Factory create(Provider<DiveLocalRepository> repoProvider,
      Provider<Realm> realmProvider) {
    return new CreateDiveViewModel_Factory(repoProvider, realmProvider);
  }

  /**
   * Allows building the view model from values already at hand, skipping the providers.
   */
  public static CreateDiveViewModel newInstance(DiveLocalRepository repo, Realm realm) {
    return new CreateDiveViewModel(repo, realm);
  }
}
