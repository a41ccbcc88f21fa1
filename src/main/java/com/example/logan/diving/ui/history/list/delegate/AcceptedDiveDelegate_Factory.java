/*
 * Supplies AcceptedDiveDelegate objects, which need no dependencies. create always returns one
 * shared factory, while get and newInstance construct a new delegate on every call.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class AcceptedDiveDelegate_Factory implements Factory<AcceptedDiveDelegate> {
  @Override
  public AcceptedDiveDelegate get() {
    return newInstance();
  }

  public static AcceptedDiveDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AcceptedDiveDelegate newInstance() {
    return new AcceptedDiveDelegate();
  }

  /**
   * INSTANCE is built only when create first reads it, and class loading keeps that single step
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final AcceptedDiveDelegate_Factory INSTANCE = new AcceptedDiveDelegate_Factory();
  }
}
