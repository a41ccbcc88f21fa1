/*
 * Provides one DiveLocalRepository per component, built by calling its no-argument constructor
 * directly rather than through injection.
 */
package com.example.logan.diving.di.modules

import dagger.Module
import dagger.Provides
import dive.number.data.repository.DiveLocalRepository
import javax.inject.Singleton

@Module
class LocalRepositoryModule {

    @Provides
    @Singleton
    fun provideDiveLocalRepository() = DiveLocalRepository()

}
