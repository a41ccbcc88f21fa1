/*
 * Supplies an EditDiveConditionFragment with a ViewModelFactory: the constructor or create keeps
 * the provider, and injectMembers fetches one factory per call and passes it to the base dive
 * fragment injector's injectFactory.
 */
package com.example.logan.diving.ui.dive.condition;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveConditionFragment_MembersInjector implements MembersInjector<EditDiveConditionFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveConditionFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveConditionFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveConditionFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveConditionFragment instance) {
    // The non-edit condition injector makes this same base call.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
