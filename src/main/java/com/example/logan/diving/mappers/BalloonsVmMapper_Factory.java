/*
 * Dagger factory for BalloonsVmMapper. get() pulls a GasVmMapper from its provider on every call
 * and passes it to newInstance, so each call builds a new mapper around whatever the provider
 * returns.
 */
package com.example.logan.diving.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalloonsVmMapper_Factory implements Factory<BalloonsVmMapper> {
  private final Provider<GasVmMapper> gasVmMapperProvider;

  public BalloonsVmMapper_Factory(Provider<GasVmMapper> gasVmMapperProvider) {
    this.gasVmMapperProvider = gasVmMapperProvider;
  }

  @Override
  public BalloonsVmMapper get() {
    return newInstance(gasVmMapperProvider.get());
  }

  public static BalloonsVmMapper_Factory create(Provider<GasVmMapper> gasVmMapperProvider) {
    return new BalloonsVmMapper_Factory(gasVmMapperProvider);
  }

  public static BalloonsVmMapper newInstance(GasVmMapper gasVmMapper) {
    return new BalloonsVmMapper(gasVmMapper);
  }
}
