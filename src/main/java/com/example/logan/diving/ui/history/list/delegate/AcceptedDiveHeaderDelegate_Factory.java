/*
 * Supplies AcceptedDiveHeaderDelegate objects without any inputs. One factory is shared through
 * create, but each get or newInstance call still yields a separate delegate.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class AcceptedDiveHeaderDelegate_Factory implements Factory<AcceptedDiveHeaderDelegate> {
  @Override
  public AcceptedDiveHeaderDelegate get() {
    return newInstance();
  }

  public static AcceptedDiveHeaderDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AcceptedDiveHeaderDelegate newInstance() {
    return new AcceptedDiveHeaderDelegate();
  }

  /**
   * Loaded on first access to INSTANCE, so the shared factory exists only once something has
   * called create.
   */
  private static final class InstanceHolder {
    private static final AcceptedDiveHeaderDelegate_Factory INSTANCE = new AcceptedDiveHeaderDelegate_Factory();
  }
}
