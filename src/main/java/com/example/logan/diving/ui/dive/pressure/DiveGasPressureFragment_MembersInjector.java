/*
 * Injects a DiveGasPressureFragment by resolving a ViewModelFactory from the held provider and
 * passing it to the base dive-fragment injector.
 */
package com.example.logan.diving.ui.dive.pressure;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveGasPressureFragment_MembersInjector implements MembersInjector<DiveGasPressureFragment> {
  /**
   * Final and set once in the constructor, so a given injector always uses the same provider.
   */
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveGasPressureFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static helper that returns the injector typed as MembersInjector.
   */
  public static MembersInjector<DiveGasPressureFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveGasPressureFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveGasPressureFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
