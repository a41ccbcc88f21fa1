/*
 * Fills the factory field of a CreateDiveFragment with a ViewModelFactory read from the provider
 * each time injectMembers runs. Unlike the ballast fragments, it uses its own injectFactory rather
 * than the base fragment's, writing the field through the CreateDiveFragment type.
 */
package com.example.logan.diving.ui.dive;

import com.example.logan.diving.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateDiveFragment_MembersInjector implements MembersInjector<CreateDiveFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public CreateDiveFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CreateDiveFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new CreateDiveFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CreateDiveFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CreateDiveFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
