/*
 * Supplies DiveBalloonDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveBalloonDelegate_Factory implements Factory<DiveBalloonDelegate> {
  @Override
  public DiveBalloonDelegate get() {
    return newInstance();
  }

  public static DiveBalloonDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveBalloonDelegate newInstance() {
    return new DiveBalloonDelegate();
  }

  /**
   * The JVM initializes this holder once, on first use by create, so all callers share one
   * stateless factory.
   */
  private static final class InstanceHolder {
    private static final DiveBalloonDelegate_Factory INSTANCE = new DiveBalloonDelegate_Factory();
  }
}
