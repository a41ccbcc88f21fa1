/*
 * Builds DiveDetailsMapperVm instances for Dagger: the factory holds two providers, and each get()
 * pulls a CurrentContext and a MeasureSystem from them and passes both to the mapper's constructor
 * through newInstance.
 */
package com.example.logan.diving.mappers.dive;

import com.example.logan.diving.di.context.CurrentContext;

import dagger.internal.Factory;

import dive.number.data.model.MeasureSystem;

import javax.inject.Provider;

public final class DiveDetailsMapperVm_Factory implements Factory<DiveDetailsMapperVm> {
  private final Provider<CurrentContext> contextProvider;

  private final Provider<MeasureSystem> measureSystemProvider;

  public DiveDetailsMapperVm_Factory(Provider<CurrentContext> contextProvider,
      Provider<MeasureSystem> measureSystemProvider) {
    this.contextProvider = contextProvider;
    this.measureSystemProvider = measureSystemProvider;
  }

  @Override
  public DiveDetailsMapperVm get() {
    // The providers are read on every call, so whether mappers share one context or measure system
    // depends on how those providers are scoped.
    return newInstance(contextProvider.get(), measureSystemProvider.get());
  }

  public static DiveDetailsMapperVm_Factory create(Provider<CurrentContext> contextProvider,
      Provider<MeasureSystem> measureSystemProvider) {
    return new DiveDetailsMapperVm_Factory(contextProvider, measureSystemProvider);
  }

  public static DiveDetailsMapperVm newInstance(CurrentContext context,
      MeasureSystem measureSystem) {
    return new DiveDetailsMapperVm(context, measureSystem);
  }
}
