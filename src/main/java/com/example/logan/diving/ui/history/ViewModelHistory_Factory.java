/*
 * Builds ViewModelHistory instances from two mappers and a Realm, each supplied by its own
 * provider. create stores the providers. get pulls one value from each and passes them in
 * constructor order to newInstance, which callers may also use directly with ready objects.
 */
package com.example.logan.diving.ui.history;

import com.example.logan.diving.mappers.DiveRealmMapper;
import com.example.logan.diving.mappers.history.InvitationVmMapper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ViewModelHistory_Factory implements Factory<ViewModelHistory> {
  private final Provider<DiveRealmMapper> mapperProvider;

  private final Provider<InvitationVmMapper> invitationMapperProvider;

  private final Provider<Realm> realmProvider;

  public ViewModelHistory_Factory(
      Provider<DiveRealmMapper> mapperProvider,
      Provider<InvitationVmMapper> invitationMapperProvider,
      Provider<Realm> realmProvider) {
    this.mapperProvider = mapperProvider;
    this.invitationMapperProvider = invitationMapperProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Nothing is cached here, so every call returns a new view model, built from whatever the
   * providers return at that moment.
   */
  @Override
  public ViewModelHistory get() {
    return newInstance(mapperProvider.get(), invitationMapperProvider.get(), realmProvider.get());
  }

  public static ViewModelHistory_Factory create(
      Provider<DiveRealmMapper> mapperProvider,
      Provider<InvitationVmMapper> invitationMapperProvider,
      Provider<Realm> realmProvider) {
    return new ViewModelHistory_Factory(mapperProvider, invitationMapperProvider, realmProvider);
  }

  public static ViewModelHistory newInstance(
      DiveRealmMapper mapper, InvitationVmMapper invitationMapper, Realm realm) {
    return new ViewModelHistory(mapper, invitationMapper, realm);
  }
}
