/*
 * Supplies DiveNotesDelegate objects for injection. get and newInstance both call the no-argument
 * constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveNotesDelegate_Factory implements Factory<DiveNotesDelegate> {
  @Override
  public DiveNotesDelegate get() {
    return newInstance();
  }

  public static DiveNotesDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveNotesDelegate newInstance() {
    return new DiveNotesDelegate();
  }

  /**
   * The JVM initializes this holder once, on first use by create, so all callers share one
   * stateless factory.
   */
  private static final class InstanceHolder {
    private static final DiveNotesDelegate_Factory INSTANCE = new DiveNotesDelegate_Factory();
  }
}
