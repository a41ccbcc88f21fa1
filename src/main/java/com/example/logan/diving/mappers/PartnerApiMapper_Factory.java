/*
 * Dagger factory for PartnerApiMapper, which needs no dependencies. create() hands out one shared
 * factory, and get() and newInstance() build a new mapper on every call.
 */
package com.example.logan.diving.mappers;

import dagger.internal.Factory;

public final class PartnerApiMapper_Factory implements Factory<PartnerApiMapper> {
  @Override
  public PartnerApiMapper get() {
    return newInstance();
  }

  public static PartnerApiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PartnerApiMapper newInstance() {
    return new PartnerApiMapper();
  }

  private static final class InstanceHolder {
    private static final PartnerApiMapper_Factory INSTANCE = new PartnerApiMapper_Factory();
  }
}
