/*
 * Dagger factory for DiveApiMapper. It holds providers for a Realm and a LocationRealmMapper.
 * get() asks each provider for a value, in that order, and builds a new mapper through
 * newInstance. create() only wraps the providers, and newInstance builds straight from values.
 */
package com.example.logan.diving.mappers;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DiveApiMapper_Factory implements Factory<DiveApiMapper> {
  private final Provider<Realm> realmProvider;

  private final Provider<LocationRealmMapper> locationMapperProvider;

  public DiveApiMapper_Factory(Provider<Realm> realmProvider,
      Provider<LocationRealmMapper> locationMapperProvider) {
    this.realmProvider = realmProvider;
    this.locationMapperProvider = locationMapperProvider;
  }

  @Override
  public DiveApiMapper get() {
    // Both providers are queried on each call, so whether mappers share a Realm depends on how
    // that provider is scoped.
    return newInstance(realmProvider.get(), locationMapperProvider.get());
  }

  public static DiveApiMapper_Factory create(Provider<Realm> realmProvider,
      Provider<LocationRealmMapper> locationMapperProvider) {
    return new DiveApiMapper_Factory(realmProvider, locationMapperProvider);
  }

  public static DiveApiMapper newInstance(Realm realm,
      LocationRealmMapper locationMapper) {
    return new DiveApiMapper(realm, locationMapper);
  }
}
