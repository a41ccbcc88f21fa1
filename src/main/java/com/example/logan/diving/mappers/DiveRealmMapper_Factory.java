/*
 * Dagger factory for DiveRealmMapper. It keeps providers for a LocationRealmMapper and a
 * BalloonsVmMapper. get() takes one value from each on every call and hands them to newInstance,
 * which passes them to the constructor in that same order. create() builds a factory from the two
 * providers.
 */
package com.example.logan.diving.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiveRealmMapper_Factory implements Factory<DiveRealmMapper> {
  private final Provider<LocationRealmMapper> locationMapperProvider;

  private final Provider<BalloonsVmMapper> balloonsVmMapperProvider;

  public DiveRealmMapper_Factory(Provider<LocationRealmMapper> locationMapperProvider,
      Provider<BalloonsVmMapper> balloonsVmMapperProvider) {
    this.locationMapperProvider = locationMapperProvider;
    this.balloonsVmMapperProvider = balloonsVmMapperProvider;
  }

  @Override
  public DiveRealmMapper get() {
    // A new DiveRealmMapper per call; the mappers inside are only shared if their providers reuse
    // instances.
    return newInstance(locationMapperProvider.get(), balloonsVmMapperProvider.get());
  }

  public static DiveRealmMapper_Factory create(Provider<LocationRealmMapper> locationMapperProvider,
      Provider<BalloonsVmMapper> balloonsVmMapperProvider) {
    return new DiveRealmMapper_Factory(locationMapperProvider, balloonsVmMapperProvider);
  }

  public static DiveRealmMapper newInstance(LocationRealmMapper locationMapper,
      BalloonsVmMapper balloonsVmMapper) {
    return new DiveRealmMapper(locationMapper, balloonsVmMapper);
  }
}
