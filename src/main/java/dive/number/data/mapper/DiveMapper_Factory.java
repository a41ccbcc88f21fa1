/*
 * Dagger factory that assembles a DiveMapper from five dependencies: location, balloons and user
 * mappers, a MeasureSystem and a RealmService. The providers are stored at construction, and each
 * get() pulls a value from every one of them and hands them through newInstance to the DiveMapper
 * constructor.
 */
package dive.number.data.mapper;

import dagger.internal.Factory;

import dive.number.data.database.RealmService;
import dive.number.data.model.MeasureSystem;

import javax.inject.Provider;

public final class DiveMapper_Factory implements Factory<DiveMapper> {
    private final Provider<DiveLocationMapper> locationMapperProvider;

    private final Provider<DiveBalloonsMapper> balloonsMapperProvider;

    private final Provider<MeasureSystem> measureSystemProvider;

    private final Provider<DiveUserMapper> userMapperProvider;

    private final Provider<RealmService> realmServiceProvider;

    public DiveMapper_Factory(Provider<DiveLocationMapper> locationMapperProvider,
                              Provider<DiveBalloonsMapper> balloonsMapperProvider,
                              Provider<MeasureSystem> measureSystemProvider,
                              Provider<DiveUserMapper> userMapperProvider,
                              Provider<RealmService> realmServiceProvider) {
        this.locationMapperProvider = locationMapperProvider;
        this.balloonsMapperProvider = balloonsMapperProvider;
        this.measureSystemProvider = measureSystemProvider;
        this.userMapperProvider = userMapperProvider;
        this.realmServiceProvider = realmServiceProvider;
    }

    @Override
    public DiveMapper get() {
        // Arguments follow DiveMapper's constructor order: location, balloons, measure system,
        // user, realm. Whether the realm service or measure system is shared between mappers is
        // decided by the providers' own bindings, not here.
        return newInstance(locationMapperProvider.get(), balloonsMapperProvider.get(), measureSystemProvider.get(), userMapperProvider.get(), realmServiceProvider.get());
    }

    public static DiveMapper_Factory create(Provider<DiveLocationMapper> locationMapperProvider,
            Provider<DiveBalloonsMapper> balloonsMapperProvider,
            Provider<MeasureSystem> measureSystemProvider, Provider<DiveUserMapper> userMapperProvider,
            Provider<RealmService> realmServiceProvider) {
        return new DiveMapper_Factory(locationMapperProvider, balloonsMapperProvider, measureSystemProvider, userMapperProvider, realmServiceProvider);
    }

    /**
     * Builds the mapper from dependencies already in hand, bypassing the providers; get()
     * delegates here, so both paths construct it the same way.
     */
    public static DiveMapper newInstance(DiveLocationMapper locationMapper,
                                         DiveBalloonsMapper balloonsMapper, MeasureSystem measureSystem,
                                         DiveUserMapper userMapper, RealmService realmService) {
        return new DiveMapper(locationMapper, balloonsMapper, measureSystem, userMapper, realmService);
    }
}
