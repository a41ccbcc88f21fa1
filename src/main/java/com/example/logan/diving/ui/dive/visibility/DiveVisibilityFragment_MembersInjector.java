/*
 * Injects two values into a DiveVisibilityFragment: the view-model factory, written by the
 * base-fragment injector, and a MeasureSystem, written by this class's own static
 * injectMeasureSystem. Each injectMembers call resolves both providers, the factory first.
 */
package com.example.logan.diving.ui.dive.visibility;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import dive.number.data.model.MeasureSystem;

import javax.inject.Provider;

public final class DiveVisibilityFragment_MembersInjector implements MembersInjector<DiveVisibilityFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<MeasureSystem> measureSystemProvider;

  public DiveVisibilityFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<MeasureSystem> measureSystemProvider) {
    this.factoryProvider = factoryProvider;
    this.measureSystemProvider = measureSystemProvider;
  }

  public static MembersInjector<DiveVisibilityFragment> create(
      Provider<ViewModelFactory> factoryProvider, Provider<MeasureSystem> measureSystemProvider) {
    return new DiveVisibilityFragment_MembersInjector(factoryProvider, measureSystemProvider);
  }

  @Override
  public void injectMembers(DiveVisibilityFragment instance) {
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    // A separate step because the shared base injection call in this class carries only the
    // factory, not the measure system.
    injectMeasureSystem(instance, measureSystemProvider.get());
  }

  public static void injectMeasureSystem(DiveVisibilityFragment instance,
      MeasureSystem measureSystem) {
    // A direct field assignment, so measureSystem must be visible from this package; being public
    // and static, this method is also called by EditDiveVisibilityFragment_MembersInjector.
    instance.measureSystem = measureSystem;
  }
}
