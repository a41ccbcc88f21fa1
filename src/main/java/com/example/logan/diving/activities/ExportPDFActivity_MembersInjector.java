/*
 * Injects an ExportPDFActivity through the BaseActivity injector's static setter. Only the
 * inherited currentContext field is filled, with a value taken from the provider on each
 * injectMembers call.
 */
package com.example.logan.diving.activities;

import com.example.logan.diving.BaseActivity_MembersInjector;
import com.example.logan.diving.di.context.CurrentContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportPDFActivity_MembersInjector implements MembersInjector<ExportPDFActivity> {
  private final Provider<CurrentContext> currentContextProvider;

  public ExportPDFActivity_MembersInjector(Provider<CurrentContext> currentContextProvider) {
    this.currentContextProvider = currentContextProvider;
  }

  public static MembersInjector<ExportPDFActivity> create(
      Provider<CurrentContext> currentContextProvider) {
    return new ExportPDFActivity_MembersInjector(currentContextProvider);
  }

  @Override
  public void injectMembers(ExportPDFActivity instance) {
    // The public static setter is what lets this class, in another package, assign the base
    // class's field without duplicating that logic.
    BaseActivity_MembersInjector.injectCurrentContext(instance, currentContextProvider.get());
  }
}
