/*
 * Has Dagger generate a @PerActivity-scoped subcomponent for each listed activity, so
 * dagger.android can inject MainActivity and ExportPDFActivity when they start.
 */
package com.example.logan.diving.di.modules

import com.example.logan.diving.MainActivity
import com.example.logan.diving.activities.ExportPDFActivity
import com.example.logan.diving.di.scope.PerActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindMainActivity(): MainActivity

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindExportPDFActivity(): ExportPDFActivity
}
