/*
 * Builds DiveDetailsAdapter objects for Dagger from eleven delegate providers. The providers are
 * stored once, at construction. Each call to get pulls one value from every provider and passes
 * the results to newInstance, which calls the adapter constructor. create is the static way to
 * wire the providers in. newInstance lets a caller that already holds the eleven delegates build
 * an adapter without any providers.
 */
package com.example.logan.diving.ui.dive.details.list;

import com.example.logan.diving.ui.dive.details.list.delegate.DiveBalloonDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveConditionDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveDepthTimeDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveEmptyDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveNotesDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveNumberDateDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DivePartnerDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveSpotDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveSuitWeightDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveTemperatureDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveVisibilityDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory interface extends javax.inject.Provider, so this factory can itself be passed
 * wherever a Provider of DiveDetailsAdapter is expected.
 */
public final class DiveDetailsAdapter_Factory implements Factory<DiveDetailsAdapter> {
  /**
   * The eleven Provider fields are final and set only in the constructor. The factory keeps no
   * other state, so one instance can serve any number of get calls.
   */
  private final Provider<DiveNumberDateDelegate> dateDelegateProvider;

  private final Provider<DiveSpotDelegate> diveSpotDelegateProvider;

  private final Provider<DiveConditionDelegate> diveConditionDelegateProvider;

  private final Provider<DiveDepthTimeDelegate> diveDepthTimeDelegateProvider;

  private final Provider<DiveTemperatureDelegate> diveTemperatureDelegateProvider;

  private final Provider<DiveBalloonDelegate> diveBalloonDelegateProvider;

  private final Provider<DiveSuitWeightDelegate> diveSuitWeightDelegateProvider;

  private final Provider<DiveVisibilityDelegate> diveVisibilityDelegateProvider;

  private final Provider<DiveNotesDelegate> diveNotesDelegateProvider;

  private final Provider<DivePartnerDelegate> divePartnerDelegateProvider;

  private final Provider<DiveEmptyDelegate> diveEmptyDelegateProvider;

  /**
   * Stores the providers exactly as passed, with no null checks. A null provider fails later, with
   * a NullPointerException, when get calls it.
   */
  public DiveDetailsAdapter_Factory(
      Provider<DiveNumberDateDelegate> dateDelegateProvider,
      Provider<DiveSpotDelegate> diveSpotDelegateProvider,
      Provider<DiveConditionDelegate> diveConditionDelegateProvider,
      Provider<DiveDepthTimeDelegate> diveDepthTimeDelegateProvider,
      Provider<DiveTemperatureDelegate> diveTemperatureDelegateProvider,
      Provider<DiveBalloonDelegate> diveBalloonDelegateProvider,
      Provider<DiveSuitWeightDelegate> diveSuitWeightDelegateProvider,
      Provider<DiveVisibilityDelegate> diveVisibilityDelegateProvider,
      Provider<DiveNotesDelegate> diveNotesDelegateProvider,
      Provider<DivePartnerDelegate> divePartnerDelegateProvider,
      Provider<DiveEmptyDelegate> diveEmptyDelegateProvider) {
    // The order of these assignments has no effect. Only the order of the arguments in get and
    // newInstance decides which delegate goes to which adapter parameter.
    this.dateDelegateProvider = dateDelegateProvider;
    this.diveSpotDelegateProvider = diveSpotDelegateProvider;
    this.diveConditionDelegateProvider = diveConditionDelegateProvider;
    this.diveDepthTimeDelegateProvider = diveDepthTimeDelegateProvider;
    this.diveTemperatureDelegateProvider = diveTemperatureDelegateProvider;
    this.diveBalloonDelegateProvider = diveBalloonDelegateProvider;
    this.diveSuitWeightDelegateProvider = diveSuitWeightDelegateProvider;
    this.diveVisibilityDelegateProvider = diveVisibilityDelegateProvider;
    this.diveNotesDelegateProvider = diveNotesDelegateProvider;
    this.divePartnerDelegateProvider = divePartnerDelegateProvider;
    this.diveEmptyDelegateProvider = diveEmptyDelegateProvider;
  }

  @Override
  public DiveDetailsAdapter get() {
    // Every provider is queried again on each call, left to right in argument order. Whether two
    // adapters share a delegate object therefore depends on how each provider is scoped, not on
    // this factory.
    return newInstance(dateDelegateProvider.get(), diveSpotDelegateProvider.get(), diveConditionDelegateProvider.get(), diveDepthTimeDelegateProvider.get(), diveTemperatureDelegateProvider.get(), diveBalloonDelegateProvider.get(), diveSuitWeightDelegateProvider.get(), diveVisibilityDelegateProvider.get(), diveNotesDelegateProvider.get(), divePartnerDelegateProvider.get(), diveEmptyDelegateProvider.get());
  }

  /**
   * Static counterpart to the constructor. Unlike the delegate factories, which hand out one
   * shared instance, it allocates a new factory on every call.
   */
  public static DiveDetailsAdapter_Factory create(
      Provider<DiveNumberDateDelegate> dateDelegateProvider,
      Provider<DiveSpotDelegate> diveSpotDelegateProvider,
      Provider<DiveConditionDelegate> diveConditionDelegateProvider,
      Provider<DiveDepthTimeDelegate> diveDepthTimeDelegateProvider,
      Provider<DiveTemperatureDelegate> diveTemperatureDelegateProvider,
      Provider<DiveBalloonDelegate> diveBalloonDelegateProvider,
      Provider<DiveSuitWeightDelegate> diveSuitWeightDelegateProvider,
      Provider<DiveVisibilityDelegate> diveVisibilityDelegateProvider,
      Provider<DiveNotesDelegate> diveNotesDelegateProvider,
      Provider<DivePartnerDelegate> divePartnerDelegateProvider,
      Provider<DiveEmptyDelegate> diveEmptyDelegateProvider) {
    return new DiveDetailsAdapter_Factory(dateDelegateProvider, diveSpotDelegateProvider, diveConditionDelegateProvider, diveDepthTimeDelegateProvider, diveTemperatureDelegateProvider, diveBalloonDelegateProvider, diveSuitWeightDelegateProvider, diveVisibilityDelegateProvider, diveNotesDelegateProvider, divePartnerDelegateProvider, diveEmptyDelegateProvider);
  }

  /**
   * Takes delegates that are already built and skips the providers. It forwards them in the same
   * order as the adapter constructor's parameters and passes any null argument on unchecked.
   */
  public static DiveDetailsAdapter newInstance(DiveNumberDateDelegate dateDelegate,
      DiveSpotDelegate diveSpotDelegate, DiveConditionDelegate diveConditionDelegate,
      DiveDepthTimeDelegate diveDepthTimeDelegate, DiveTemperatureDelegate diveTemperatureDelegate,
      DiveBalloonDelegate diveBalloonDelegate, DiveSuitWeightDelegate diveSuitWeightDelegate,
      DiveVisibilityDelegate diveVisibilityDelegate, DiveNotesDelegate diveNotesDelegate,
      DivePartnerDelegate divePartnerDelegate, DiveEmptyDelegate diveEmptyDelegate) {
    return new DiveDetailsAdapter(dateDelegate, diveSpotDelegate, diveConditionDelegate, diveDepthTimeDelegate, diveTemperatureDelegate, diveBalloonDelegate, diveSuitWeightDelegate, diveVisibilityDelegate, diveNotesDelegate, divePartnerDelegate, diveEmptyDelegate);
  }
}
