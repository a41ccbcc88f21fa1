/*
 * Fills the injected fields of a FragmentHistory that Dagger did not construct. Each injectMembers
 * call takes one value from each of the two providers and writes it through a static setter
 * straight into the fragment's fields.
 */
package com.example.logan.diving.ui.history;

import androidx.lifecycle.ViewModelProvider;

import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHistory_MembersInjector implements MembersInjector<FragmentHistory> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<RecyclerAdapterHistory> adapterProvider;

  public FragmentHistory_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RecyclerAdapterHistory> adapterProvider) {
    this.factoryProvider = factoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FragmentHistory> create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RecyclerAdapterHistory> adapterProvider) {
    return new FragmentHistory_MembersInjector(factoryProvider, adapterProvider);
  }

  /**
   * The factory is set before the adapter. Each call asks the providers again, so a second
   * injection may get new objects, depending on how the providers are scoped.
   */
  @Override
  public void injectMembers(FragmentHistory instance) {
    injectFactory(instance, factoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectFactory(
      FragmentHistory instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectAdapter(
      FragmentHistory instance, RecyclerAdapterHistory adapter) {
    instance.adapter = adapter;
  }
}
