/*
 * Injects an EditDiveNotesFragment the same way as DiveNotesFragment: the stored ViewModelFactory
 * provider is resolved and the result is given to the base dive-fragment injector.
 */
package com.example.logan.diving.ui.dive.notes;

import com.example.logan.diving.di.ViewModelFactory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDiveNotesFragment_MembersInjector implements MembersInjector<EditDiveNotesFragment> {
  private final Provider<ViewModelFactory> factoryProvider;

  public EditDiveNotesFragment_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditDiveNotesFragment> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new EditDiveNotesFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditDiveNotesFragment instance) {
    // Nothing specific to this fragment is injected here; the base-class factory step is the only
    // one that runs.
    BaseDiveFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
  }
}
