/*
 * Supplies a DiveGasFragment with its view model factory, the only dependency it receives here.
 * The field write is delegated to BaseDiveFragment_MembersInjector.
 */
package com.example.logan.diving.ui.dive.gas;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveGasFragment_MembersInjector implements MembersInjector<DiveGasFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveGasFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveGasFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveGasFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveGasFragment instance) {
    // Reuses the base fragment's static setter, so the factory is assigned the same way for every
    // fragment type that goes through it.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
