/*
 * Sets a DiveTimeFragment's view-model factory by resolving the stored provider inside
 * injectMembers and handing the result to the base-fragment injector, which performs the field
 * assignment.
 */
package com.example.logan.diving.ui.dive.time;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveTimeFragment_MembersInjector implements MembersInjector<DiveTimeFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveTimeFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returning the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<DiveTimeFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveTimeFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveTimeFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
