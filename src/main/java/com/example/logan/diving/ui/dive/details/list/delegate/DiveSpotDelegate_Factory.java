/*
 * Supplies DiveSpotDelegate objects for injection. get and newInstance both call the no-argument
 * constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveSpotDelegate_Factory implements Factory<DiveSpotDelegate> {
  @Override
  public DiveSpotDelegate get() {
    return newInstance();
  }

  public static DiveSpotDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveSpotDelegate newInstance() {
    return new DiveSpotDelegate();
  }

  /**
   * Holder class whose static field is built the first time create reads it and is reused
   * afterwards.
   */
  private static final class InstanceHolder {
    private static final DiveSpotDelegate_Factory INSTANCE = new DiveSpotDelegate_Factory();
  }
}
