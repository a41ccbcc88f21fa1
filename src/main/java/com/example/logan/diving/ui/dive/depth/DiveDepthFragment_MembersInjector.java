/*
 * Supplies a DiveDepthFragment with a ViewModelFactory: each injectMembers call queries the stored
 * provider and hands the result to the base dive fragment injector's injectFactory.
 */
package com.example.logan.diving.ui.dive.depth;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveDepthFragment_MembersInjector implements MembersInjector<DiveDepthFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveDepthFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveDepthFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveDepthFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveDepthFragment instance) {
    // No field is written here; the shared base injector receives the factory.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
