package com.example.logan.diving.di

import com.example.logan.diving.App
import com.example.logan.diving.di.modules.ActivityModule
import com.example.logan.diving.di.modules.ApplicationModule
import com.example.logan.diving.di.modules.FragmentsModule
import com.example.logan.diving.di.modules.LocalRepositoryModule
import com.example.logan.diving.di.modules.RealmModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * The application graph: the App is bound as an instance by the builder, and inject(App) hands it
 * the dispatching injector that activities and fragments are injected through.
 */
@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    ApplicationModule::class,
    RealmModule::class,
    LocalRepositoryModule::class,
    ActivityModule::class,
    FragmentsModule::class,
    ViewModelModule::class])
interface AppComponent {

    /**
     * Fills App's injected members through App_MembersInjector.
     */
    fun inject(app: App)

    @Component.Builder
    interface Builder {
        // Makes the App available to the modules' providers without a module constructing it.
        @BindsInstance
        fun application(application: App): Builder

        // Dagger's build throws IllegalStateException if application was not called first.
        fun build(): AppComponent
    }
}
