/*
 * Supplies AdapterStatisticValueDelegate objects taking no dependencies; a new delegate comes from
 * each get() or newInstance() call, while create() returns the one factory InstanceHolder builds
 * lazily on first use.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate;

import dagger.internal.Factory;

public final class AdapterStatisticValueDelegate_Factory implements Factory<AdapterStatisticValueDelegate> {
  @Override
  public AdapterStatisticValueDelegate get() {
    return newInstance();
  }

  public static AdapterStatisticValueDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdapterStatisticValueDelegate newInstance() {
    return new AdapterStatisticValueDelegate();
  }

  private static final class InstanceHolder {
    private static final AdapterStatisticValueDelegate_Factory INSTANCE = new AdapterStatisticValueDelegate_Factory();
  }
}
