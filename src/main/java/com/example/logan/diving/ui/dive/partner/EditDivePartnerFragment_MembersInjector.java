/*
 * Injects an EditDivePartnerFragment: injectMembers asks the stored provider for a
 * ViewModelFactory and hands it to the base dive-fragment injector, the same single step used for
 * DivePartnerFlowFragment.
 */
package com.example.logan.diving.ui.dive.partner;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDivePartnerFragment_MembersInjector implements MembersInjector<EditDivePartnerFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDivePartnerFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDivePartnerFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDivePartnerFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDivePartnerFragment instance) {
    // Each call fetches a factory again, so injecting the same fragment more than once queries the
    // provider each time.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
