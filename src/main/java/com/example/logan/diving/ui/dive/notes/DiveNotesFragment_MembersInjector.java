/*
 * Injects a DiveNotesFragment by asking the stored provider for a ViewModelFactory and handing it
 * to the base dive-fragment injector, so the notes screen gets the same factory wiring as the
 * other dive fragments.
 */
package com.example.logan.diving.ui.dive.notes;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiveNotesFragment_MembersInjector implements MembersInjector<DiveNotesFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public DiveNotesFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DiveNotesFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new DiveNotesFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DiveNotesFragment instance) {
    // The provider is queried on each call rather than in the constructor, so the factory is
    // fetched at injection time.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
