/*
 * Supplies an EditDiveSuitFragment with its view-model factory by pulling one from the provider
 * and passing it to the base-fragment injector, the same path the read-only suit screen takes.
 */
package com.example.logan.diving.ui.dive.suit;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveSuitFragment_MembersInjector implements MembersInjector<EditDiveSuitFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveSuitFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveSuitFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveSuitFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveSuitFragment instance) {
    // This injector sets no other field of the fragment.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
