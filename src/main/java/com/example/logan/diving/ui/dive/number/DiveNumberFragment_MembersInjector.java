/*
 * Injects a DiveNumberFragment by resolving a ViewModelFactory from the held provider and passing
 * it to the base dive-fragment injector, which carries the shared fragment wiring.
 */
package com.example.logan.diving.ui.dive.number;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveNumberFragment_MembersInjector implements MembersInjector<DiveNumberFragment> {
  /**
   * Kept as a provider rather than a factory, so resolution is deferred until injectMembers runs.
   */
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveNumberFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveNumberFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveNumberFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveNumberFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
