/*
 * Wires an EditDiveTimeFragment with its view-model factory, fetching it from the provider at
 * injection time and writing it through the base-fragment injector rather than setting the field
 * here.
 */
package com.example.logan.diving.ui.dive.time;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveTimeFragment_MembersInjector implements MembersInjector<EditDiveTimeFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveTimeFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveTimeFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveTimeFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveTimeFragment instance) {
    // Whatever the provider returns, null included, is passed through unchanged; no check happens
    // here.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
