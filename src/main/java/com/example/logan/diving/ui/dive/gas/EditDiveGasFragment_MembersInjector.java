/*
 * Injects the view model factory into an EditDiveGasFragment through
 * BaseDiveFragment_MembersInjector, the same delegation the gas fragment injector uses.
 */
package com.example.logan.diving.ui.dive.gas;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveGasFragment_MembersInjector implements MembersInjector<EditDiveGasFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveGasFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveGasFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveGasFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveGasFragment instance) {
    // A new value is taken from the provider on every injection, so injecting the same fragment
    // twice replaces its factory field.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
