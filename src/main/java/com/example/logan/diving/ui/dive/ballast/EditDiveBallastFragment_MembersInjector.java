/*
 * Injects a ViewModelFactory into an EditDiveBallastFragment. As in the DiveBallastFragment
 * injector, injectMembers reads the provider and reuses
 * BaseDiveFragment_MembersInjector.injectFactory. The value is therefore written to the inherited
 * factory field and not to a field declared on this fragment.
 */
package com.example.logan.diving.ui.dive.ballast;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveBallastFragment_MembersInjector
    implements MembersInjector<EditDiveBallastFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveBallastFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveBallastFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveBallastFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveBallastFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
