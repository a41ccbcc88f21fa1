/*
 * Provides DiveInvitationDelegate objects with no dependencies. A single shared factory comes from
 * create, yet every get call constructs its own new delegate through newInstance.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class DiveInvitationDelegate_Factory implements Factory<DiveInvitationDelegate> {
  @Override
  public DiveInvitationDelegate get() {
    return newInstance();
  }

  public static DiveInvitationDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveInvitationDelegate newInstance() {
    return new DiveInvitationDelegate();
  }

  /**
   * The class loader runs this initializer once, on create's first call.
   */
  private static final class InstanceHolder {
    private static final DiveInvitationDelegate_Factory INSTANCE = new DiveInvitationDelegate_Factory();
  }
}
