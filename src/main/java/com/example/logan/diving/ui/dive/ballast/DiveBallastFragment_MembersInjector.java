/*
 * Injects a ViewModelFactory into a DiveBallastFragment. It has no setter of its own:
 * injectMembers delegates to BaseDiveFragment_MembersInjector.injectFactory, so the value lands in
 * the factory field the fragment inherits. The provider is read again on each injection.
 */
package com.example.logan.diving.ui.dive.ballast;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveBallastFragment_MembersInjector
    implements MembersInjector<DiveBallastFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveBallastFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveBallastFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveBallastFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveBallastFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
