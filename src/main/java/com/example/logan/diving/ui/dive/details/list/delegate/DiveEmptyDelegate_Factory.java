/*
 * Supplies DiveEmptyDelegate objects for injection. get and newInstance both call the no-argument
 * constructor, so each call yields a new delegate.
 */
package com.example.logan.diving.ui.dive.details.list.delegate;

import dagger.internal.Factory;

public final class DiveEmptyDelegate_Factory implements Factory<DiveEmptyDelegate> {
  @Override
  public DiveEmptyDelegate get() {
    return newInstance();
  }

  public static DiveEmptyDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveEmptyDelegate newInstance() {
    return new DiveEmptyDelegate();
  }

  /**
   * Holder class whose static field is built the first time create reads it and is shared
   * afterwards.
   */
  private static final class InstanceHolder {
    private static final DiveEmptyDelegate_Factory INSTANCE = new DiveEmptyDelegate_Factory();
  }
}
