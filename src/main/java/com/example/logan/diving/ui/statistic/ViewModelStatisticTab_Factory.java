/*
 * Builds ViewModelStatisticTab objects from a Realm and a StatisticVmMapper held behind providers;
 * get() pulls both and hands them to newInstance, which calls the constructor, while newInstance
 * can also be called directly with values already at hand.
 */
package com.example.logan.diving.ui.statistic;

import com.example.logan.diving.mappers.statistic.StatisticVmMapper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ViewModelStatisticTab_Factory implements Factory<ViewModelStatisticTab> {
  private final Provider<Realm> realmProvider;

  private final Provider<StatisticVmMapper> mapperProvider;

  public ViewModelStatisticTab_Factory(Provider<Realm> realmProvider,
      Provider<StatisticVmMapper> mapperProvider) {
    this.realmProvider = realmProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ViewModelStatisticTab get() {
    // Realm is requested before the mapper, and both are fetched anew for every view model built,
    // so nothing is cached here.
    return newInstance(realmProvider.get(), mapperProvider.get());
  }

  public static ViewModelStatisticTab_Factory create(Provider<Realm> realmProvider,
      Provider<StatisticVmMapper> mapperProvider) {
    return new ViewModelStatisticTab_Factory(realmProvider, mapperProvider);
  }

  public static ViewModelStatisticTab newInstance(Realm realm, StatisticVmMapper mapper) {
    return new ViewModelStatisticTab(realm, mapper);
  }
}
