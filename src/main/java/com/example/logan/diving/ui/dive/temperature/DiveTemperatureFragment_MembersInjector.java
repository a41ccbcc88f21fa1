/*
 * Injects the view-model factory into a DiveTemperatureFragment: the stored provider is queried on
 * each injectMembers call and the value is written through the base-fragment injector's
 * injectFactory.
 */
package com.example.logan.diving.ui.dive.temperature;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveTemperatureFragment_MembersInjector implements MembersInjector<DiveTemperatureFragment> {
  /**
   * A provider is held rather than a resolved factory, so lookup waits until a fragment instance
   * is actually being injected.
   */
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveTemperatureFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveTemperatureFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveTemperatureFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveTemperatureFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
