/*
 * Produces DiveInvitationHeaderDelegate objects, which need no inputs. create always hands back
 * the same factory instance, while get and newInstance allocate a new delegate per call and never
 * reuse one.
 */
package com.example.logan.diving.ui.history.list.delegate;

import dagger.internal.Factory;

public final class DiveInvitationHeaderDelegate_Factory implements Factory<DiveInvitationHeaderDelegate> {
  @Override
  public DiveInvitationHeaderDelegate get() {
    return newInstance();
  }

  public static DiveInvitationHeaderDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiveInvitationHeaderDelegate newInstance() {
    return new DiveInvitationHeaderDelegate();
  }

  /**
   * The nested class defers creating the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final DiveInvitationHeaderDelegate_Factory INSTANCE = new DiveInvitationHeaderDelegate_Factory();
  }
}
