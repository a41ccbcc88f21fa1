/*
 * Fills the adapter and factory fields of an EditDiveFragment from two Dagger providers. It works
 * either as a MembersInjector instance or through its two static per-field setters.
 */
package com.example.logan.diving.ui.dive.edit;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveFragment_MembersInjector implements MembersInjector<EditDiveFragment> {
  private final Provider<DiveDetailsAdapter> adapterProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveFragment_MembersInjector(Provider<DiveDetailsAdapter> adapterProvider,
      Provider<ViewModelFactory> factoryProvider) {
    this.adapterProvider = adapterProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveFragment> create(
      Provider<DiveDetailsAdapter> adapterProvider, Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveFragment_MembersInjector(adapterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveFragment instance) {
    // Each call asks both providers for a value, so whether fragments share an adapter depends on
    // how the provider is bound. The adapter is assigned before the factory.
    injectAdapter(instance, adapterProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static so it can be called without an injector instance. It writes the field directly with no
   * null check.
   */
  public static void injectAdapter(EditDiveFragment instance, DiveDetailsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectFactory(EditDiveFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
