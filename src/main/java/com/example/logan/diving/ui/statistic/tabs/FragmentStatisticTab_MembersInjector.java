/*
 * Sets two fields of a FragmentStatisticTab, a ViewModelProvider.Factory and a
 * RecyclerAdapterStatistic, each taken from its own provider. injectMembers runs the two static
 * setters, and each setter can also be called alone to fill a single field with a value already at
 * hand.
 */
package com.example.logan.diving.ui.statistic.tabs;

import androidx.lifecycle.ViewModelProvider;

import com.example.logan.diving.ui.statistic.tabs.list.RecyclerAdapterStatistic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentStatisticTab_MembersInjector implements MembersInjector<FragmentStatisticTab> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<RecyclerAdapterStatistic> adapterProvider;

  public FragmentStatisticTab_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RecyclerAdapterStatistic> adapterProvider) {
    this.factoryProvider = factoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FragmentStatisticTab> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RecyclerAdapterStatistic> adapterProvider) {
    return new FragmentStatisticTab_MembersInjector(factoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FragmentStatisticTab instance) {
    // The factory is assigned before the adapter; neither setter reads the other field, so the
    // order only decides which provider is asked first.
    injectFactory(instance, factoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectFactory(FragmentStatisticTab instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectAdapter(FragmentStatisticTab instance, RecyclerAdapterStatistic adapter) {
    instance.adapter = adapter;
  }
}
