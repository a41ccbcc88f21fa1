/*
 * Dagger factory for DiveGasMapper, which has no dependencies, so one shared factory serves every
 * request while get() still creates a new mapper each time.
 */
package dive.number.data.mapper;

import dagger.internal.Factory;

public final class DiveGasMapper_Factory implements Factory<DiveGasMapper> {
    @Override
    public DiveGasMapper get() {
        return newInstance();
    }

    public static DiveGasMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DiveGasMapper newInstance() {
        return new DiveGasMapper();
    }

    private static final class InstanceHolder {
        private static final DiveGasMapper_Factory INSTANCE = new DiveGasMapper_Factory();
    }
}
