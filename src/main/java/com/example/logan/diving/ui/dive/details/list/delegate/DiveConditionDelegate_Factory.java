/*
 * Supplies DiveConditionDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveConditionDelegate_Factory implements Factory<DiveConditionDelegate> {
  @Override
  public DiveConditionDelegate get() {
    return newInstance();
  }

  /**
   * Returns the one shared factory instead of allocating a new one. The factory holds no state, so
   * sharing it changes nothing about the delegates it makes.
   */
  public static DiveConditionDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveConditionDelegate newInstance() {
    return new DiveConditionDelegate();
  }

  private static final class InstanceHolder {
    private static final DiveConditionDelegate_Factory INSTANCE = new DiveConditionDelegate_Factory();
  }
}
