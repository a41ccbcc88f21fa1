/*
 * Assembles a RecyclerAdapterHistory from eight delegate objects of the list.delegate package.
 * create or the constructor keeps one provider per delegate. get then asks each provider for one
 * object and forwards all eight to newInstance, which passes them unchanged to the adapter
 * constructor in the same order. Only construction happens here; how the adapter uses the
 * delegates lies in the adapter itself.
 */
package com.example.logan.diving.ui.history.list;

import com.example.logan.diving.ui.history.list.delegate.AcceptedDiveDelegate;
import com.example.logan.diving.ui.history.list.delegate.AcceptedDiveHeaderDelegate;
import com.example.logan.diving.ui.history.list.delegate.DiveDelegate;
import com.example.logan.diving.ui.history.list.delegate.DiveInvitationDelegate;
import com.example.logan.diving.ui.history.list.delegate.DiveInvitationHeaderDelegate;
import com.example.logan.diving.ui.history.list.delegate.EmptyDelegate;
import com.example.logan.diving.ui.history.list.delegate.MergeAsNewDiveDelegate;
import com.example.logan.diving.ui.history.list.delegate.MergeDiveDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecyclerAdapterHistory_Factory implements Factory<RecyclerAdapterHistory> {
  /**
   * Each field backs exactly one adapter constructor argument. The fields are declared in the same
   * order as that constructor's parameters, which keeps get and newInstance easy to check against
   * each other.
   */
  private final Provider<DiveDelegate> diveDelegateProvider;

  private final Provider<AcceptedDiveDelegate> acceptedDiveDelegateProvider;

  private final Provider<EmptyDelegate> emptyDelegateProvider;

  private final Provider<DiveInvitationHeaderDelegate> invitationHeaderDelegateProvider;

  private final Provider<DiveInvitationDelegate> invitationDelegateProvider;

  private final Provider<AcceptedDiveHeaderDelegate> acceptedDiveHeaderDelegateProvider;

  private final Provider<MergeAsNewDiveDelegate> mergeAsNewDiveDelegateProvider;

  private final Provider<MergeDiveDelegate> mergeDiveDelegateProvider;

  /**
   * Only stores the providers and calls none of them, so no delegate is created until get runs.
   */
  public RecyclerAdapterHistory_Factory(Provider<DiveDelegate> diveDelegateProvider,
      Provider<AcceptedDiveDelegate> acceptedDiveDelegateProvider,
      Provider<EmptyDelegate> emptyDelegateProvider,
      Provider<DiveInvitationHeaderDelegate> invitationHeaderDelegateProvider,
      Provider<DiveInvitationDelegate> invitationDelegateProvider,
      Provider<AcceptedDiveHeaderDelegate> acceptedDiveHeaderDelegateProvider,
      Provider<MergeAsNewDiveDelegate> mergeAsNewDiveDelegateProvider,
      Provider<MergeDiveDelegate> mergeDiveDelegateProvider) {
    this.diveDelegateProvider = diveDelegateProvider;
    this.acceptedDiveDelegateProvider = acceptedDiveDelegateProvider;
    this.emptyDelegateProvider = emptyDelegateProvider;
    this.invitationHeaderDelegateProvider = invitationHeaderDelegateProvider;
    this.invitationDelegateProvider = invitationDelegateProvider;
    this.acceptedDiveHeaderDelegateProvider = acceptedDiveHeaderDelegateProvider;
    this.mergeAsNewDiveDelegateProvider = mergeAsNewDiveDelegateProvider;
    this.mergeDiveDelegateProvider = mergeDiveDelegateProvider;
  }

  /**
   * Calls all eight providers once per adapter, in constructor order. If these are the delegate
   * factories below, whose get always uses new, then two adapters never share a delegate object.
   */
  @Override
  public RecyclerAdapterHistory get() {
    return newInstance(diveDelegateProvider.get(), acceptedDiveDelegateProvider.get(),
        emptyDelegateProvider.get(), invitationHeaderDelegateProvider.get(),
        invitationDelegateProvider.get(), acceptedDiveHeaderDelegateProvider.get(),
        mergeAsNewDiveDelegateProvider.get(), mergeDiveDelegateProvider.get());
  }

  /**
   * A static entry point that takes the same eight providers as the constructor. Every parameter
   * has its own type, so passing two of them in swapped order fails to compile rather than wiring
   * the wrong delegate.
   */
  public static RecyclerAdapterHistory_Factory create(Provider<DiveDelegate> diveDelegateProvider,
      Provider<AcceptedDiveDelegate> acceptedDiveDelegateProvider,
      Provider<EmptyDelegate> emptyDelegateProvider,
      Provider<DiveInvitationHeaderDelegate> invitationHeaderDelegateProvider,
      Provider<DiveInvitationDelegate> invitationDelegateProvider,
      Provider<AcceptedDiveHeaderDelegate> acceptedDiveHeaderDelegateProvider,
      Provider<MergeAsNewDiveDelegate> mergeAsNewDiveDelegateProvider,
      Provider<MergeDiveDelegate> mergeDiveDelegateProvider) {
    return new RecyclerAdapterHistory_Factory(diveDelegateProvider, acceptedDiveDelegateProvider,
        emptyDelegateProvider, invitationHeaderDelegateProvider, invitationDelegateProvider,
        acceptedDiveHeaderDelegateProvider, mergeAsNewDiveDelegateProvider, mergeDiveDelegateProvider);
  }

  /**
   * Builds an adapter from ready delegates with no providers involved. The arguments go straight
   * to the constructor, and nothing here checks them for null.
   */
  public static RecyclerAdapterHistory newInstance(DiveDelegate diveDelegate,
      AcceptedDiveDelegate acceptedDiveDelegate, EmptyDelegate emptyDelegate,
      DiveInvitationHeaderDelegate invitationHeaderDelegate,
      DiveInvitationDelegate invitationDelegate,
      AcceptedDiveHeaderDelegate acceptedDiveHeaderDelegate,
      MergeAsNewDiveDelegate mergeAsNewDiveDelegate, MergeDiveDelegate mergeDiveDelegate) {
    return new RecyclerAdapterHistory(diveDelegate, acceptedDiveDelegate, emptyDelegate,
        invitationHeaderDelegate, invitationDelegate, acceptedDiveHeaderDelegate,
        mergeAsNewDiveDelegate, mergeDiveDelegate);
  }
}
