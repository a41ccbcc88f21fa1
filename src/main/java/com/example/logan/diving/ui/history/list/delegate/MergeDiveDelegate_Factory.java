/*
 * Creates MergeDiveDelegate objects with no constructor arguments. create always returns the one
 * shared factory, and get builds a new delegate on each call via newInstance.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class MergeDiveDelegate_Factory implements Factory<MergeDiveDelegate> {
  @Override
  public MergeDiveDelegate get() {
    return newInstance();
  }

  public static MergeDiveDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MergeDiveDelegate newInstance() {
    return new MergeDiveDelegate();
  }

  /**
   * The shared factory is created lazily, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final MergeDiveDelegate_Factory INSTANCE = new MergeDiveDelegate_Factory();
  }
}
