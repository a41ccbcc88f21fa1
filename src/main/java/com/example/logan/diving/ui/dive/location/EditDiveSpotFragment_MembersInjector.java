/*
 * Injects an EditDiveSpotFragment with the same two dependencies as DiveSpotFragment without
 * writing any field itself. It reuses the base fragment's factory setter and the spot fragment's
 * adapter setter.
 */
package com.example.logan.diving.ui.dive.location;

import com.example.logan.diving.adapters.RecyclerAdapterLocations;
import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveSpotFragment_MembersInjector implements MembersInjector<EditDiveSpotFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<RecyclerAdapterLocations> adapterProvider;

  public EditDiveSpotFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<RecyclerAdapterLocations> adapterProvider) {
    this.factoryProvider = factoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<EditDiveSpotFragment> create(
      Provider<ViewModelFactory> factoryProvider,
      Provider<RecyclerAdapterLocations> adapterProvider) {
    return new EditDiveSpotFragment_MembersInjector(factoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(EditDiveSpotFragment instance) {
    // Passing this instance to both static setters requires EditDiveSpotFragment to be accepted as
    // their parameter types. The order, factory then adapter, matches DiveSpotFragment's injector.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    DiveSpotFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
  }
}
