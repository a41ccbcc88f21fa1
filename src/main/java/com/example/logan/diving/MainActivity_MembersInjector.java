/*
 * Injects a MainActivity by reusing the BaseActivity injector's static setter, so the inherited
 * currentContext field is the only member set. It is read from the provider on each injectMembers
 * call.
 */
package com.example.logan.diving;

import com.example.logan.diving.di.context.CurrentContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CurrentContext> currentContextProvider;

  public MainActivity_MembersInjector(Provider<CurrentContext> currentContextProvider) {
    this.currentContextProvider = currentContextProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<CurrentContext> currentContextProvider) {
    return new MainActivity_MembersInjector(currentContextProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Delegates to the superclass setter, which can write the field because both classes share a
    // package.
    BaseActivity_MembersInjector.injectCurrentContext(instance, currentContextProvider.get());
  }
}
