/*
 * Supplies AdapterStatisticDividerDelegate objects, which take no dependencies: get() and
 * newInstance() build a new delegate on each call, while create() returns one factory that
 * InstanceHolder builds the first time it is touched.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate;

import dagger.internal.Factory;

public final class AdapterStatisticDividerDelegate_Factory implements Factory<AdapterStatisticDividerDelegate> {
  @Override
  public AdapterStatisticDividerDelegate get() {
    return newInstance();
  }

  public static AdapterStatisticDividerDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdapterStatisticDividerDelegate newInstance() {
    return new AdapterStatisticDividerDelegate();
  }

  private static final class InstanceHolder {
    private static final AdapterStatisticDividerDelegate_Factory INSTANCE = new AdapterStatisticDividerDelegate_Factory();
  }
}
