/*
 * Dagger factory for the dependency-free DiveLocationMapper; get() returns a new mapper on each
 * call.
 */
package dive.number.data.mapper;

import dagger.internal.Factory;

public final class DiveLocationMapper_Factory implements Factory<DiveLocationMapper> {
    @Override
    public DiveLocationMapper get() {
        return newInstance();
    }

    public static DiveLocationMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DiveLocationMapper newInstance() {
        return new DiveLocationMapper();
    }

    /**
     * The holder creates the shared factory lazily, when create() first touches this class.
     */
    private static final class InstanceHolder {
        private static final DiveLocationMapper_Factory INSTANCE = new DiveLocationMapper_Factory();
    }
}
