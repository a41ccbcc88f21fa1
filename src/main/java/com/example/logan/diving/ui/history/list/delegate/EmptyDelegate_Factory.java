/*
 * Makes EmptyDelegate objects without dependencies. create returns a shared factory instance, and
 * each get call goes through newInstance to build a new delegate.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class EmptyDelegate_Factory implements Factory<EmptyDelegate> {
  @Override
  public EmptyDelegate get() {
    return newInstance();
  }

  public static EmptyDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyDelegate newInstance() {
    return new EmptyDelegate();
  }

  /**
   * Lazily initialized once, on first use, through class loading.
   */
  private static final class InstanceHolder {
    private static final EmptyDelegate_Factory INSTANCE = new EmptyDelegate_Factory();
  }
}
