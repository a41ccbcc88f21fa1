/*
 * Produces a MeasureSystem by calling ApplicationModule.provideMeasureSystem each time get runs,
 * and rejects a null result with a NullPointerException. The static method allows a direct call
 * when the module is already at hand.
 */
package com.example.logan.diving.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dive.number.data.model.MeasureSystem;

public final class ApplicationModule_ProvideMeasureSystemFactory implements Factory<MeasureSystem> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMeasureSystemFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MeasureSystem get() {
    return provideMeasureSystem(module);
  }

  public static ApplicationModule_ProvideMeasureSystemFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMeasureSystemFactory(module);
  }

  /**
   * The check makes a null from the module fail here rather than later in the object that receives
   * it.
   */
  public static MeasureSystem provideMeasureSystem(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideMeasureSystem(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
