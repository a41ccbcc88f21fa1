/*
 * Supplies DiveVisibilityDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveVisibilityDelegate_Factory implements Factory<DiveVisibilityDelegate> {
  @Override
  public DiveVisibilityDelegate get() {
    return newInstance();
  }

  public static DiveVisibilityDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveVisibilityDelegate newInstance() {
    return new DiveVisibilityDelegate();
  }

  /**
   * The JVM initializes this holder once, on first use by create, so every create call returns the
   * same stateless factory.
   */
  private static final class InstanceHolder {
    private static final DiveVisibilityDelegate_Factory INSTANCE = new DiveVisibilityDelegate_Factory();
  }
}
