/*
 * Fills the adapter field of a FragmentMain with a PagesAdapter taken from the provider given at
 * construction.
 */
package com.example.logan.diving.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMain_MembersInjector implements MembersInjector<FragmentMain> {
  private final Provider<PagesAdapter> adapterProvider;

  public FragmentMain_MembersInjector(Provider<PagesAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FragmentMain> create(Provider<PagesAdapter> adapterProvider) {
    return new FragmentMain_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(FragmentMain instance) {
    // The provider is asked once per injected fragment, not once per injector, so each fragment
    // gets whatever that provider returns at that moment.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(FragmentMain instance, PagesAdapter adapter) {
    instance.adapter = adapter;
  }
}
