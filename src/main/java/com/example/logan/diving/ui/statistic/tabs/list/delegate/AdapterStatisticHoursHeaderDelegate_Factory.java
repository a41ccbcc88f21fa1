/*
 * Supplies AdapterStatisticHoursHeaderDelegate objects needing no dependencies: each get() or
 * newInstance() call constructs a new delegate, whereas create() always returns the one factory
 * kept by InstanceHolder and built on first access.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate;

import dagger.internal.Factory;

public final class AdapterStatisticHoursHeaderDelegate_Factory implements Factory<AdapterStatisticHoursHeaderDelegate> {
  @Override
  public AdapterStatisticHoursHeaderDelegate get() {
    return newInstance();
  }

  public static AdapterStatisticHoursHeaderDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdapterStatisticHoursHeaderDelegate newInstance() {
    return new AdapterStatisticHoursHeaderDelegate();
  }

  private static final class InstanceHolder {
    private static final AdapterStatisticHoursHeaderDelegate_Factory INSTANCE = new AdapterStatisticHoursHeaderDelegate_Factory();
  }
}
