/*
 * Injects an EditDiveNumberFragment: injectMembers resolves the held ViewModelFactory provider and
 * forwards the factory to the base dive-fragment injector, which is the only injection step this
 * fragment has.
 */
package com.example.logan.diving.ui.dive.number;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveNumberFragment_MembersInjector implements MembersInjector<EditDiveNumberFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveNumberFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveNumberFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    // create and the public constructor are equivalent; create just returns the new object typed
    // as a MembersInjector.
    return new EditDiveNumberFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveNumberFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
