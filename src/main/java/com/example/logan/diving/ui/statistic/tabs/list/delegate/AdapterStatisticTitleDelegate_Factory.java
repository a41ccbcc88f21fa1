/*
 * Supplies AdapterStatisticTitleDelegate objects with no inputs; get() and newInstance() create a
 * new delegate per call, and create() returns the single factory that InstanceHolder initialises
 * when first referenced.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate;

import dagger.internal.Factory;

public final class AdapterStatisticTitleDelegate_Factory implements Factory<AdapterStatisticTitleDelegate> {
  @Override
  public AdapterStatisticTitleDelegate get() {
    return newInstance();
  }

  public static AdapterStatisticTitleDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdapterStatisticTitleDelegate newInstance() {
    return new AdapterStatisticTitleDelegate();
  }

  private static final class InstanceHolder {
    private static final AdapterStatisticTitleDelegate_Factory INSTANCE = new AdapterStatisticTitleDelegate_Factory();
  }
}
