/*
 * Sets the view model factory on a NewSpotFragment using its own static setter, not the base
 * fragment setter that the other spot fragment injectors use.
 */
package com.example.logan.diving.ui.dive.location;

import com.example.logan.diving.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSpotFragment_MembersInjector implements MembersInjector<NewSpotFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public NewSpotFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NewSpotFragment> create(Provider<ViewModelFactory> factoryProvider) {
    return new NewSpotFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(NewSpotFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly, overwriting any earlier value without a check.
   */
  public static void injectFactory(NewSpotFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
