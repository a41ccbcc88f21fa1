/*
 * Supplies PagesAdapter objects: get() and newInstance() build a new adapter on every call, while
 * create() hands back one shared factory built lazily inside InstanceHolder.
 */
package com.example.logan.diving.ui.main;

import dagger.internal.Factory;

public final class PagesAdapter_Factory implements Factory<PagesAdapter> {
  @Override
  public PagesAdapter get() {
    return newInstance();
  }

  public static PagesAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PagesAdapter newInstance() {
    return new PagesAdapter();
  }

  private static final class InstanceHolder {
    private static final PagesAdapter_Factory INSTANCE = new PagesAdapter_Factory();
  }
}
