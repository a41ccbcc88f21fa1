/*
 * Dagger factory for LocationRealmMapper, which takes no dependencies. create() always returns the
 * single factory held below, and get() and newInstance() each build a fresh mapper.
 */
package com.example.logan.diving.mappers;

import dagger.internal.Factory;

public final class LocationRealmMapper_Factory implements Factory<LocationRealmMapper> {
  @Override
  public LocationRealmMapper get() {
    return newInstance();
  }

  public static LocationRealmMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationRealmMapper newInstance() {
    return new LocationRealmMapper();
  }

  private static final class InstanceHolder {
    private static final LocationRealmMapper_Factory INSTANCE = new LocationRealmMapper_Factory();
  }
}
