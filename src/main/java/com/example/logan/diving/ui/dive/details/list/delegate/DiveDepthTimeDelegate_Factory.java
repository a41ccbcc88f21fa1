/*
 * Supplies DiveDepthTimeDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveDepthTimeDelegate_Factory implements Factory<DiveDepthTimeDelegate> {
  @Override
  public DiveDepthTimeDelegate get() {
    return newInstance();
  }

  public static DiveDepthTimeDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveDepthTimeDelegate newInstance() {
    return new DiveDepthTimeDelegate();
  }

  /**
   * The JVM initializes this holder once, on first use by create, so every create call returns the
   * same stateless factory.
   */
  private static final class InstanceHolder {
    private static final DiveDepthTimeDelegate_Factory INSTANCE = new DiveDepthTimeDelegate_Factory();
  }
}
