/*
 * Produces MergeAsNewDiveDelegate objects, which need nothing injected. create shares a single
 * factory, while each get or newInstance call returns its own delegate.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class MergeAsNewDiveDelegate_Factory implements Factory<MergeAsNewDiveDelegate> {
  @Override
  public MergeAsNewDiveDelegate get() {
    return newInstance();
  }

  public static MergeAsNewDiveDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MergeAsNewDiveDelegate newInstance() {
    return new MergeAsNewDiveDelegate();
  }

  /**
   * Built once, when create first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final MergeAsNewDiveDelegate_Factory INSTANCE = new MergeAsNewDiveDelegate_Factory();
  }
}
