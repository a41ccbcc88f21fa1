/*
 * Supplies DiveTemperatureDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveTemperatureDelegate_Factory implements Factory<DiveTemperatureDelegate> {
  @Override
  public DiveTemperatureDelegate get() {
    return newInstance();
  }

  /**
   * Returns the single shared factory held by InstanceHolder. That factory keeps no state, so
   * every caller of create can use it for any number of get calls.
   */
  public static DiveTemperatureDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveTemperatureDelegate newInstance() {
    return new DiveTemperatureDelegate();
  }

  private static final class InstanceHolder {
    private static final DiveTemperatureDelegate_Factory INSTANCE = new DiveTemperatureDelegate_Factory();
  }
}
