/*
 * Injects an EditDiveVisibilityFragment with the same two values as the read-only visibility
 * screen: a view-model factory through the base-fragment injector and a MeasureSystem through
 * DiveVisibilityFragment_MembersInjector.injectMeasureSystem.
 */
package com.example.logan.diving.ui.dive.visibility;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import dive.number.data.model.MeasureSystem;

import javax.inject.Provider;

public final class EditDiveVisibilityFragment_MembersInjector implements MembersInjector<EditDiveVisibilityFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  /**
   * Resolved once per injectMembers call, after the factory provider.
   */
  private final Provider<MeasureSystem> measureSystemProvider;

  public EditDiveVisibilityFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<MeasureSystem> measureSystemProvider) {
    this.factoryProvider = factoryProvider;
    this.measureSystemProvider = measureSystemProvider;
  }

  public static MembersInjector<EditDiveVisibilityFragment> create(
      Provider<ViewModelFactory> factoryProvider, Provider<MeasureSystem> measureSystemProvider) {
    return new EditDiveVisibilityFragment_MembersInjector(factoryProvider, measureSystemProvider);
  }

  @Override
  public void injectMembers(EditDiveVisibilityFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    // Passing this instance to a method declared for DiveVisibilityFragment compiles only because
    // EditDiveVisibilityFragment is a DiveVisibilityFragment subtype, so both screens share the
    // same measureSystem field.
    DiveVisibilityFragment_MembersInjector.injectMeasureSystem(instance, measureSystemProvider.get());
  }
}
