/*
 * Dagger factory for GasVmMapper, which needs no dependencies. create() returns one shared
 * factory, while get() and newInstance() build a new mapper on each call.
 */
package com.example.logan.diving.mappers;

import dagger.internal.Factory;

public final class GasVmMapper_Factory implements Factory<GasVmMapper> {
  @Override
  public GasVmMapper get() {
    return newInstance();
  }

  public static GasVmMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GasVmMapper newInstance() {
    return new GasVmMapper();
  }

  /**
   * Loaded on the first create(), so the shared factory is made once and lazily.
   */
  private static final class InstanceHolder {
    private static final GasVmMapper_Factory INSTANCE = new GasVmMapper_Factory();
  }
}
