/*
 * Gives an EditDiveTemperatureFragment its view-model factory; injectMembers resolves the provider
 * and forwards the value to the base-fragment injector, so the editable and read-only temperature
 * screens are wired the same way.
 */
package com.example.logan.diving.ui.dive.temperature;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveTemperatureFragment_MembersInjector implements MembersInjector<EditDiveTemperatureFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  /**
   * The provider is only stored; nothing is resolved until injectMembers runs.
   */
  public EditDiveTemperatureFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveTemperatureFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveTemperatureFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveTemperatureFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
