/*
 * Supplies app-wide objects: the application Context, one private SharedPreferences file named by
 * SHARED_PREFERENCES, the MeasureSystem, and one CurrentContext.
 */
package com.example.logan.diving.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.example.logan.diving.App
import com.example.logan.diving.SHARED_PREFERENCES
import com.example.logan.diving.di.context.CurrentContext
import dagger.Module
import dagger.Provides
import dive.number.data.model.MeasureSystem
import javax.inject.Singleton

@Module
class ApplicationModule {

    @Provides
    @Singleton
    fun provideApplicationContext(application: App): Context = application.applicationContext

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * This provider is unscoped, so each injection reads App.measureSystem again and gets whatever
     * value it holds at that moment.
     */
    @Provides
    fun provideMeasureSystem(): MeasureSystem = App.measureSystem

    @Provides
    @Singleton
    fun provideCurrentContext(): CurrentContext = CurrentContext()
}
