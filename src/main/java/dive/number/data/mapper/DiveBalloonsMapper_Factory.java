/*
 * Supplies DiveBalloonsMapper instances to Dagger and asks its two DiveGasMapper providers for a
 * dependency on every get() call.
 */
package dive.number.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiveBalloonsMapper_Factory implements Factory<DiveBalloonsMapper> {
    private final Provider<DiveGasMapper> mapperProvider;

    private final Provider<DiveGasMapper> gasMapperProvider;

    public DiveBalloonsMapper_Factory(Provider<DiveGasMapper> mapperProvider,
                                      Provider<DiveGasMapper> gasMapperProvider) {
        this.mapperProvider = mapperProvider;
        this.gasMapperProvider = gasMapperProvider;
    }

    @Override
    public DiveBalloonsMapper get() {
        // Both providers are queried on each call, so whether the two gas mappers are one object
        // depends on their bindings, not on this factory.
        return newInstance(mapperProvider.get(), gasMapperProvider.get());
    }

    public static DiveBalloonsMapper_Factory create(Provider<DiveGasMapper> mapperProvider,
            Provider<DiveGasMapper> gasMapperProvider) {
        return new DiveBalloonsMapper_Factory(mapperProvider, gasMapperProvider);
    }

    /**
     * Builds the mapper from gas mappers already in hand; get() delegates here, so both paths
     * construct it the same way.
     */
    public static DiveBalloonsMapper newInstance(DiveGasMapper mapper, DiveGasMapper gasMapper) {
        return new DiveBalloonsMapper(mapper, gasMapper);
    }
}
