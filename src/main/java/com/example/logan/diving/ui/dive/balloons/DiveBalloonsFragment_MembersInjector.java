/*
 * Supplies a DiveBalloonsFragment with a ViewModelFactory: each injectMembers call queries the
 * stored provider and hands the result to the base dive fragment injector's injectFactory.
 */
package com.example.logan.diving.ui.dive.balloons;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveBalloonsFragment_MembersInjector implements MembersInjector<DiveBalloonsFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveBalloonsFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveBalloonsFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveBalloonsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveBalloonsFragment instance) {
    // This class writes no field itself; what happens to the factory is left to the shared base
    // injector.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
