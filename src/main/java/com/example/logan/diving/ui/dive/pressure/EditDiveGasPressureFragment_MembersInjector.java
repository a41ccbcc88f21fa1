/*
 * Injects an EditDiveGasPressureFragment: the held provider yields a ViewModelFactory on each
 * injectMembers call, and that factory goes to the base dive-fragment injector, the only
 * dependency this fragment receives here.
 */
package com.example.logan.diving.ui.dive.pressure;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveGasPressureFragment_MembersInjector implements MembersInjector<EditDiveGasPressureFragment> {
  /**
   * Not resolved in the constructor; the factory is fetched only when injectMembers runs.
   */
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveGasPressureFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveGasPressureFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveGasPressureFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveGasPressureFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
