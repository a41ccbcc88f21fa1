/*
 * Dagger factory for the dependency-free DiveUserMapper; get() returns a new mapper on each call.
 */
package dive.number.data.mapper;

import dagger.internal.Factory;

public final class DiveUserMapper_Factory implements Factory<DiveUserMapper> {
    @Override
    public DiveUserMapper get() {
        return newInstance();
    }

    public static DiveUserMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DiveUserMapper newInstance() {
        return new DiveUserMapper();
    }

    /**
     * The holder creates the single shared factory lazily, the first time create() is called.
     */
    private static final class InstanceHolder {
        private static final DiveUserMapper_Factory INSTANCE = new DiveUserMapper_Factory();
    }
}
