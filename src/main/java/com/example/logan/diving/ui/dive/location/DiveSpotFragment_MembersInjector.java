/*
 * Injects a DiveSpotFragment with a view model factory and a locations adapter. The factory goes
 * through the base fragment's setter, and the adapter through this class's own static setter.
 */
package com.example.logan.diving.ui.dive.location;

import com.example.logan.diving.adapters.RecyclerAdapterLocations;
import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveSpotFragment_MembersInjector implements MembersInjector<DiveSpotFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<RecyclerAdapterLocations> adapterProvider;

  public DiveSpotFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<RecyclerAdapterLocations> adapterProvider) {
    this.factoryProvider = factoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DiveSpotFragment> create(Provider<ViewModelFactory> factoryProvider,
      Provider<RecyclerAdapterLocations> adapterProvider) {
    return new DiveSpotFragment_MembersInjector(factoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DiveSpotFragment instance) {
    // The factory is set first, then the adapter, and both come from fresh provider calls each
    // time.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Public and static because EditDiveSpotFragment's injector also calls it with its own instance.
   * That only compiles while that fragment can be passed as a DiveSpotFragment.
   */
  public static void injectAdapter(DiveSpotFragment instance, RecyclerAdapterLocations adapter) {
    instance.adapter = adapter;
  }
}
