/*
 * Supplies DiveNumberDateDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveNumberDateDelegate_Factory implements Factory<DiveNumberDateDelegate> {
  @Override
  public DiveNumberDateDelegate get() {
    return newInstance();
  }

  /**
   * Returns the single shared factory held by InstanceHolder. That factory keeps no state, so
   * sharing it across the whole graph does not couple the delegates it makes.
   */
  public static DiveNumberDateDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveNumberDateDelegate newInstance() {
    return new DiveNumberDateDelegate();
  }

  private static final class InstanceHolder {
    private static final DiveNumberDateDelegate_Factory INSTANCE = new DiveNumberDateDelegate_Factory();
  }
}
