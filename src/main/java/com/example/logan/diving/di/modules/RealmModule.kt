/*
 * Exposes the Realm held in App.realm and one RealmService built from the App's configuration.
 * Each is cached once per component on first request.
 */
package com.example.logan.diving.di.modules

import com.example.logan.diving.App
import dagger.Module
import dagger.Provides
import dive.number.data.database.RealmService
import io.realm.Realm
import javax.inject.Singleton

@Module
class RealmModule {

    @Provides
    @Singleton
    fun provideRealm(): Realm = App.realm

    @Provides
    @Singleton
    fun provideRealmService(app: App): RealmService {
        return RealmService(app.configuration)
    }
}
