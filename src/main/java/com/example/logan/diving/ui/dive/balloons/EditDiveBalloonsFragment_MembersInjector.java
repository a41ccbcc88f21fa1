/*
 * Supplies an EditDiveBalloonsFragment with a ViewModelFactory: the constructor or create keeps
 * the provider, and injectMembers fetches one factory per call and passes it to the base dive
 * fragment injector's injectFactory.
 */
package com.example.logan.diving.ui.dive.balloons;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveBalloonsFragment_MembersInjector implements MembersInjector<EditDiveBalloonsFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveBalloonsFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveBalloonsFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveBalloonsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveBalloonsFragment instance) {
    // The non-edit balloons injector makes this same base call.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
