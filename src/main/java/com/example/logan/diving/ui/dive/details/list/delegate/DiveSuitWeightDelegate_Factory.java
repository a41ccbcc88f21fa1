/*
 * Supplies DiveSuitWeightDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveSuitWeightDelegate_Factory implements Factory<DiveSuitWeightDelegate> {
  @Override
  public DiveSuitWeightDelegate get() {
    return newInstance();
  }

  public static DiveSuitWeightDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveSuitWeightDelegate newInstance() {
    return new DiveSuitWeightDelegate();
  }

  /**
   * The JVM initializes this holder once, on first use by create, so every create call returns the
   * same stateless factory.
   */
  private static final class InstanceHolder {
    private static final DiveSuitWeightDelegate_Factory INSTANCE = new DiveSuitWeightDelegate_Factory();
  }
}
