/*
 * Creates PartnerVmMapper objects, which need no dependencies; create() returns one shared factory
 * held in a lazily loaded holder class, while get() builds a new mapper on each call.
 */
package com.example.logan.diving.mappers.history;

import dagger.internal.Factory;

public final class PartnerVmMapper_Factory implements Factory<PartnerVmMapper> {
  @Override
  public PartnerVmMapper get() {
    return newInstance();
  }

  public static PartnerVmMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PartnerVmMapper newInstance() {
    return new PartnerVmMapper();
  }

  private static final class InstanceHolder {
    private static final PartnerVmMapper_Factory INSTANCE = new PartnerVmMapper_Factory();
  }
}
