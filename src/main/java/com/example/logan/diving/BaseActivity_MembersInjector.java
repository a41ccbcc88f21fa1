/*
 * Fills the currentContext field of a BaseActivity from a Provider<CurrentContext>. create wraps
 * the provider, and injectMembers pulls one value from it per call. That value goes to the static
 * injectCurrentContext, which the subclass injectors also call directly.
 */
package com.example.logan.diving;

import com.example.logan.diving.di.context.CurrentContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<CurrentContext> currentContextProvider;

  public BaseActivity_MembersInjector(Provider<CurrentContext> currentContextProvider) {
    this.currentContextProvider = currentContextProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<CurrentContext> currentContextProvider) {
    return new BaseActivity_MembersInjector(currentContextProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The provider is asked on every injection, so whether activities share one CurrentContext
    // depends on that provider.
    injectCurrentContext(instance, currentContextProvider.get());
  }

  public static void injectCurrentContext(BaseActivity instance, CurrentContext currentContext) {
    instance.currentContext = currentContext;
  }
}
