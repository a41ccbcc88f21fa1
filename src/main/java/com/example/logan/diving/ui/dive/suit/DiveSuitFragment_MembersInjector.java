/*
 * Fills a DiveSuitFragment's view-model factory at injection time, handing the actual field write
 * to the shared base-fragment injector so each dive screen sets it the same way.
 */
package com.example.logan.diving.ui.dive.suit;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveSuitFragment_MembersInjector implements MembersInjector<DiveSuitFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveSuitFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveSuitFragment> create(Provider<ViewModelFactory> factoryProvider) {
    return new DiveSuitFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveSuitFragment instance) {
    // The provider is asked here, once per injected instance, not when the injector is built.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
