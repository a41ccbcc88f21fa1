/*
 * Injects a DivePartnerFlowFragment by fetching a ViewModelFactory from its provider and passing
 * it to the base dive-fragment injector; the constructor only stores the provider, so nothing is
 * resolved until injectMembers runs.
 */
package com.example.logan.diving.ui.dive.partner;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DivePartnerFlowFragment_MembersInjector implements MembersInjector<DivePartnerFlowFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DivePartnerFlowFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DivePartnerFlowFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DivePartnerFlowFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DivePartnerFlowFragment instance) {
    // There is no null check on instance here; it is passed straight through.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
