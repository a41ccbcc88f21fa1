/*
 * Supplies an EditDiveDepthFragment with a ViewModelFactory: the constructor or create keeps the
 * provider, and injectMembers fetches one factory per call and passes it to the base dive fragment
 * injector's injectFactory.
 */
package com.example.logan.diving.ui.dive.depth;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveDepthFragment_MembersInjector implements MembersInjector<EditDiveDepthFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveDepthFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveDepthFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveDepthFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveDepthFragment instance) {
    // The non-edit depth injector makes this same base call.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
