/*
 * Supplies DivePartnerDelegate objects for injection. get and newInstance both call the
 * no-argument constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DivePartnerDelegate_Factory implements Factory<DivePartnerDelegate> {
  @Override
  public DivePartnerDelegate get() {
    return newInstance();
  }

  public static DivePartnerDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DivePartnerDelegate newInstance() {
    return new DivePartnerDelegate();
  }

  /**
   * The JVM initializes this holder once, on first use by create, so all callers share one
   * stateless factory.
   */
  private static final class InstanceHolder {
    private static final DivePartnerDelegate_Factory INSTANCE = new DivePartnerDelegate_Factory();
  }
}
