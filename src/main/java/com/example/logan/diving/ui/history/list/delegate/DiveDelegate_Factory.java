/*
 * Supplies DiveDelegate objects that need no arguments. create returns a single shared factory,
 * and get delegates to newInstance, which builds a fresh object each time.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class DiveDelegate_Factory implements Factory<DiveDelegate> {
  @Override
  public DiveDelegate get() {
    return newInstance();
  }

  public static DiveDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveDelegate newInstance() {
    return new DiveDelegate();
  }

  /**
   * Holds the shared factory, created lazily when this class is first loaded.
   */
  private static final class InstanceHolder {
    private static final DiveDelegate_Factory INSTANCE = new DiveDelegate_Factory();
  }
}
