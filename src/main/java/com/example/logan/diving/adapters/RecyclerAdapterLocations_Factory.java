/*
 * Supplies a new RecyclerAdapterLocations on every get through newInstance, while create hands
 * back one shared factory.
 */
package com.example.logan.diving.adapters;

import dagger.internal.Factory;

public final class RecyclerAdapterLocations_Factory implements Factory<RecyclerAdapterLocations> {
  @Override
  public RecyclerAdapterLocations get() {
    return newInstance();
  }

  public static RecyclerAdapterLocations_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecyclerAdapterLocations newInstance() {
    return new RecyclerAdapterLocations();
  }

  /**
   * The JVM loads this holder, and so builds the single factory, only when create first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final RecyclerAdapterLocations_Factory INSTANCE = new RecyclerAdapterLocations_Factory();
  }
}
