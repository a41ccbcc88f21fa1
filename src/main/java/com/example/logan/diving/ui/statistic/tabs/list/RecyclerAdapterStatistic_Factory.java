/*
 * Builds a RecyclerAdapterStatistic from five delegates (header, hours header, title, value and
 * divider), each held behind its own provider. get() asks every provider once and passes the
 * results in that fixed order to newInstance, which calls the adapter constructor. create() only
 * wraps the providers and builds nothing, so no delegate exists until get() runs.
 */
package com.example.logan.diving.ui.statistic.tabs.list;

import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticDividerDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticHeaderDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticHoursHeaderDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticTitleDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticValueDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecyclerAdapterStatistic_Factory implements Factory<RecyclerAdapterStatistic> {
  /**
   * The five provider fields are set once in the constructor and never changed, so every adapter
   * this factory builds draws its delegates from the same providers.
   */
  private final Provider<AdapterStatisticHeaderDelegate> headerDelegateProvider;

  private final Provider<AdapterStatisticHoursHeaderDelegate> hoursHeaderDelegateProvider;

  private final Provider<AdapterStatisticTitleDelegate> titleDelegateProvider;

  private final Provider<AdapterStatisticValueDelegate> valueDelegateProvider;

  private final Provider<AdapterStatisticDividerDelegate> dividerDelegateProvider;

  public RecyclerAdapterStatistic_Factory(
      Provider<AdapterStatisticHeaderDelegate> headerDelegateProvider,
      Provider<AdapterStatisticHoursHeaderDelegate> hoursHeaderDelegateProvider,
      Provider<AdapterStatisticTitleDelegate> titleDelegateProvider,
      Provider<AdapterStatisticValueDelegate> valueDelegateProvider,
      Provider<AdapterStatisticDividerDelegate> dividerDelegateProvider) {
    this.headerDelegateProvider = headerDelegateProvider;
    this.hoursHeaderDelegateProvider = hoursHeaderDelegateProvider;
    this.titleDelegateProvider = titleDelegateProvider;
    this.valueDelegateProvider = valueDelegateProvider;
    this.dividerDelegateProvider = dividerDelegateProvider;
  }

  @Override
  public RecyclerAdapterStatistic get() {
    // Providers are asked left to right, header first and divider last, and each call yields the
    // delegate for one adapter only. Argument order must match the adapter constructor; since the
    // five delegate types differ, a swap fails to compile instead of silently mixing delegates.
    return newInstance(headerDelegateProvider.get(), hoursHeaderDelegateProvider.get(), titleDelegateProvider.get(), valueDelegateProvider.get(), dividerDelegateProvider.get());
  }

  public static RecyclerAdapterStatistic_Factory create(
      Provider<AdapterStatisticHeaderDelegate> headerDelegateProvider,
      Provider<AdapterStatisticHoursHeaderDelegate> hoursHeaderDelegateProvider,
      Provider<AdapterStatisticTitleDelegate> titleDelegateProvider,
      Provider<AdapterStatisticValueDelegate> valueDelegateProvider,
      Provider<AdapterStatisticDividerDelegate> dividerDelegateProvider) {
    // Stores the providers and returns; building is deferred to get().
    return new RecyclerAdapterStatistic_Factory(headerDelegateProvider, hoursHeaderDelegateProvider, titleDelegateProvider, valueDelegateProvider, dividerDelegateProvider);
  }

  public static RecyclerAdapterStatistic newInstance(AdapterStatisticHeaderDelegate headerDelegate,
      AdapterStatisticHoursHeaderDelegate hoursHeaderDelegate,
      AdapterStatisticTitleDelegate titleDelegate, AdapterStatisticValueDelegate valueDelegate,
      AdapterStatisticDividerDelegate dividerDelegate) {
    // Direct path for a caller that already holds all five delegates, bypassing the providers
    // entirely.
    return new RecyclerAdapterStatistic(headerDelegate, hoursHeaderDelegate, titleDelegate, valueDelegate, dividerDelegate);
  }
}
