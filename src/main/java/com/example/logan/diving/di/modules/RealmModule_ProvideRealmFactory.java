/*
 * Supplies Realm by delegating to RealmModule. No instance is kept here, so each get() calls
 * provideRealm again, and a null result raises a NullPointerException.
 */
package com.example.logan.diving.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class RealmModule_ProvideRealmFactory implements Factory<Realm> {
  private final RealmModule module;

  public RealmModule_ProvideRealmFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return provideRealm(module);
  }

  public static RealmModule_ProvideRealmFactory create(RealmModule module) {
    return new RealmModule_ProvideRealmFactory(module);
  }

  public static Realm provideRealm(RealmModule instance) {
    return Preconditions.checkNotNull(instance.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
