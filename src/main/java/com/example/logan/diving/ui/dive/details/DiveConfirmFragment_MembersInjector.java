/*
 * Supplies a DiveConfirmFragment with a DiveDetailsAdapter and a ViewModelFactory: injectMembers
 * fetches one of each from the stored providers and writes them into the fragment's fields through
 * the two static helpers, adapter first, then factory.
 */
package com.example.logan.diving.ui.dive.details;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveConfirmFragment_MembersInjector implements MembersInjector<DiveConfirmFragment> {
  private final Provider<DiveDetailsAdapter> adapterProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public DiveConfirmFragment_MembersInjector(Provider<DiveDetailsAdapter> adapterProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.adapterProvider = adapterProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveConfirmFragment> create(
      Provider<DiveDetailsAdapter> adapterProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveConfirmFragment_MembersInjector(adapterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(DiveConfirmFragment instance) {
    // Each provider is asked once per injectMembers call; injecting the same fragment again
    // overwrites both fields with whatever the providers return at that time.
    injectAdapter(instance, adapterProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Direct field writes require adapter and factory to be non-private in DiveConfirmFragment,
   * which sits in this package.
   */
  public static void injectAdapter(DiveConfirmFragment instance, DiveDetailsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFactory(DiveConfirmFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
