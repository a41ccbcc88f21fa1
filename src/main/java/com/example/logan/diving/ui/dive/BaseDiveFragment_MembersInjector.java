/*
 * Injects a ViewModelFactory into any BaseDiveFragment, whatever its ViewModel type T, by writing
 * the fragment's factory field directly. injectMembers reads the provider each time it runs. The
 * static injectFactory is reused by the ballast fragment injectors, so they set the same field
 * without code of their own.
 */
package com.example.logan.diving.ui.dive;

import androidx.lifecycle.ViewModel;

import com.example.logan.diving.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDiveFragment_MembersInjector<T extends ViewModel>
    implements MembersInjector<BaseDiveFragment<T>> {
  private final Provider<ViewModelFactory> factoryProvider;

  public BaseDiveFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static <T extends ViewModel> MembersInjector<BaseDiveFragment<T>> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new BaseDiveFragment_MembersInjector<T>(factoryProvider);
  }

  @Override
  public void injectMembers(BaseDiveFragment<T> instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static <T extends ViewModel> void injectFactory(BaseDiveFragment<T> instance,
      ViewModelFactory factory) {
    instance.factory = factory;
  }
}
