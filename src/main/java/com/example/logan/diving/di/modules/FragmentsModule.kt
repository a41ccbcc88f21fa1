/*
 * Registers every fragment of the main, history, statistics and dive create/edit screens with
 * dagger.android, which generates one subcomponent and injector factory per listed class. When a
 * fragment is injected, the dispatching injector finds the factory by the fragment's runtime
 * class. It then builds a new subcomponent and fills the fragment's @Inject members from it.
 * Creation-flow fragments and their Edit counterparts are distinct classes, so each one needs its
 * own entry here.
 */
package com.example.logan.diving.di.modules

import com.example.logan.diving.di.scope.PerActivity
import com.example.logan.diving.ui.dive.CreateDiveFragment
import com.example.logan.diving.ui.dive.ballast.DiveBallastFragment
import com.example.logan.diving.ui.dive.ballast.EditDiveBallastFragment
import com.example.logan.diving.ui.dive.balloons.DiveBalloonsFragment
import com.example.logan.diving.ui.dive.balloons.EditDiveBalloonsFragment
import com.example.logan.diving.ui.dive.condition.DiveConditionFragment
import com.example.logan.diving.ui.dive.condition.EditDiveConditionFragment
import com.example.logan.diving.ui.dive.depth.DiveDepthFragment
import com.example.logan.diving.ui.dive.depth.EditDiveDepthFragment
import com.example.logan.diving.ui.dive.details.DiveConfirmFragment
import com.example.logan.diving.ui.dive.edit.EditDiveFragment
import com.example.logan.diving.ui.dive.gas.DiveGasFragment
import com.example.logan.diving.ui.dive.gas.EditDiveGasFragment
import com.example.logan.diving.ui.dive.location.DiveSpotFragment
import com.example.logan.diving.ui.dive.location.EditDiveSpotFragment
import com.example.logan.diving.ui.dive.location.NewSpotFragment
import com.example.logan.diving.ui.dive.notes.DiveNotesFragment
import com.example.logan.diving.ui.dive.notes.EditDiveNotesFragment
import com.example.logan.diving.ui.dive.number.DiveNumberFragment
import com.example.logan.diving.ui.dive.number.EditDiveNumberFragment
import com.example.logan.diving.ui.dive.partner.DivePartnerFlowFragment
import com.example.logan.diving.ui.dive.partner.EditDivePartnerFragment
import com.example.logan.diving.ui.dive.pressure.DiveGasPressureFragment
import com.example.logan.diving.ui.dive.pressure.EditDiveGasPressureFragment
import com.example.logan.diving.ui.dive.suit.DiveSuitFragment
import com.example.logan.diving.ui.dive.suit.EditDiveSuitFragment
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureFragment
import com.example.logan.diving.ui.dive.temperature.EditDiveTemperatureFragment
import com.example.logan.diving.ui.dive.time.DiveTimeFragment
import com.example.logan.diving.ui.dive.time.EditDiveTimeFragment
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityFragment
import com.example.logan.diving.ui.dive.visibility.EditDiveVisibilityFragment
import com.example.logan.diving.ui.history.FragmentHistory
import com.example.logan.diving.ui.main.FragmentMain
import com.example.logan.diving.ui.statistic.FragmentStatistic
import com.example.logan.diving.ui.statistic.tabs.FragmentStatisticTab
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentsModule {

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindFragmentMain(): FragmentMain

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindFragmentHistory(): FragmentHistory

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindCreateDiveFragment(): CreateDiveFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveFragment(): EditDiveFragment

    /**
     * Lookup is by exact runtime class, so a subclass of a listed fragment is not covered and
     * needs its own method.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveTimeFragment(): DiveTimeFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveTimeFragment(): EditDiveTimeFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveNumberFragment(): DiveNumberFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveNumberFragment(): EditDiveNumberFragment

    /**
     * Dagger ignores the method name and keys the injector on the return type, so names like this
     * one need not match the class they register.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindFragmentNewSpot(): NewSpotFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindPickSpotFragment(): DiveSpotFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditSpotMapFragment(): EditDiveSpotFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDivePartnerFlowFragment(): DivePartnerFlowFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDivePartnerFragment(): EditDivePartnerFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveDepthFragment(): DiveDepthFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveDepthFragment(): EditDiveDepthFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveGasFragment(): DiveGasFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveGasFragment(): EditDiveGasFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveGasPressureFragment(): DiveGasPressureFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveGasPressureFragment(): EditDiveGasPressureFragment

    /**
     * This entry is likewise keyed on DiveConditionFragment, whatever the method name says.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDivingConditionFragment(): DiveConditionFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveConditionFragment(): EditDiveConditionFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveBalloonsFragment(): DiveBalloonsFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveBalloonsFragment(): EditDiveBalloonsFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveBallastFragment(): DiveBallastFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveBallastFragment(): EditDiveBallastFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveSuitFragment(): DiveSuitFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveSuitFragment(): EditDiveSuitFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveVisibilityFragment(): DiveVisibilityFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveVisibilityFragment(): EditDiveVisibilityFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveTemperatureFragment(): DiveTemperatureFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveTemperatureFragment(): EditDiveTemperatureFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveNotesFragment(): DiveNotesFragment

    /**
     * Without an entry, injecting that fragment throws at runtime, because the dispatching
     * injector finds no factory for its class.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindEditDiveNotesFragment(): EditDiveNotesFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindDiveConfirmFragment(): DiveConfirmFragment

    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindFragmentStatistic(): FragmentStatistic

    /**
     * A single entry covers every instance of the tab class, and each tab instance still gets its
     * own subcomponent when it is injected.
     */
    @PerActivity
    @ContributesAndroidInjector
    abstract fun bindFragmentStatisticTab(): FragmentStatisticTab
}
