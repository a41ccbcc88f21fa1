/*
 * Supplies AdapterStatisticHeaderDelegate objects without any inputs; every get() or newInstance()
 * call makes a new delegate, and create() returns a single factory instance held in InstanceHolder
 * and built on first use.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate;

import dagger.internal.Factory;

public final class AdapterStatisticHeaderDelegate_Factory implements Factory<AdapterStatisticHeaderDelegate> {
  @Override
  public AdapterStatisticHeaderDelegate get() {
    return newInstance();
  }

  public static AdapterStatisticHeaderDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdapterStatisticHeaderDelegate newInstance() {
    return new AdapterStatisticHeaderDelegate();
  }

  private static final class InstanceHolder {
    private static final AdapterStatisticHeaderDelegate_Factory INSTANCE = new AdapterStatisticHeaderDelegate_Factory();
  }
}
