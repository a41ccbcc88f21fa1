/*
 * Produces StatisticVmMapper objects for Dagger from a single CurrentContext provider, reading the
 * provider anew on each get() and passing the result to the mapper constructor through
 * newInstance.
 */
package com.example.logan.diving.mappers.statistic;

import com.example.logan.diving.di.context.CurrentContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticVmMapper_Factory implements Factory<StatisticVmMapper> {
  private final Provider<CurrentContext> contextProvider;

  public StatisticVmMapper_Factory(Provider<CurrentContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StatisticVmMapper get() {
    return newInstance(contextProvider.get());
  }

  public static StatisticVmMapper_Factory create(Provider<CurrentContext> contextProvider) {
    return new StatisticVmMapper_Factory(contextProvider);
  }

  /**
   * Lets callers build the mapper from a context they already hold, bypassing the provider.
   */
  public static StatisticVmMapper newInstance(CurrentContext context) {
    return new StatisticVmMapper(context);
  }
}
