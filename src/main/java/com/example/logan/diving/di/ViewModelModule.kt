/*
 * Registers each screen's view model with Dagger's map multibinding and exposes ViewModelFactory
 * as the app's ViewModelProvider.Factory. Each @Binds @IntoMap method adds one entry. Its key is
 * the class in its @ViewModelKey, and its value is a provider for the parameter type. Dagger
 * gathers these entries into the Map<Class<out ViewModel>, Provider<ViewModel>> that
 * ViewModelFactory receives. A caller asks ViewModelProvider for a class, the factory looks that
 * class up, and the matching provider builds the instance.
 */
package com.example.logan.diving.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.logan.diving.mvvm.ViewModelNewSpot
import com.example.logan.diving.ui.dive.CreateDiveViewModel
import com.example.logan.diving.ui.dive.ballast.DiveBallastViewModel
import com.example.logan.diving.ui.dive.balloons.DiveBalloonsViewModel
import com.example.logan.diving.ui.dive.condition.DiveConditionViewModel
import com.example.logan.diving.ui.dive.depth.DiveDepthViewModel
import com.example.logan.diving.ui.dive.details.DiveConfirmViewModel
import com.example.logan.diving.ui.dive.edit.EditDiveViewModel
import com.example.logan.diving.ui.dive.gas.DiveGasViewModel
import com.example.logan.diving.ui.dive.location.ViewModelPickSpot
import com.example.logan.diving.ui.dive.notes.DiveNotesViewModel
import com.example.logan.diving.ui.dive.number.DiveNumberViewModel
import com.example.logan.diving.ui.dive.partner.DivePartnerViewModel
import com.example.logan.diving.ui.dive.pressure.DiveGasPressureViewModel
import com.example.logan.diving.ui.dive.suit.DiveSuitViewModel
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureViewModel
import com.example.logan.diving.ui.dive.time.DiveTimeViewModel
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityViewModel
import com.example.logan.diving.ui.history.ViewModelHistory
import com.example.logan.diving.ui.statistic.ViewModelStatisticTab
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * ViewModelFactory asks for MutableMap so that Kotlin emits no wildcard on the value type. That
 * way its request matches the map Dagger builds from these entries.
 */
@Module
abstract class ViewModelModule {

    /**
     * The key class and the parameter type must be the same, because the factory casts whatever
     * the provider returns to the class it was asked for. A mismatch would hand back an object of
     * another type. Dagger must also have a way to construct the parameter type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DiveBallastViewModel::class)
    internal abstract fun bindDiveBallastViewModel(viewModelDiveBallast: DiveBallastViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveBalloonsViewModel::class)
    internal abstract fun bindDiveBalloonsViewModel(viewModelDiveBalloons: DiveBalloonsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveConditionViewModel::class)
    internal abstract fun bindDiveConditionViewModel(viewModelDiveCondition: DiveConditionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveDepthViewModel::class)
    internal abstract fun bindDiveDepthViewModel(viewModelDiveDepth: DiveDepthViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveGasViewModel::class)
    internal abstract fun bindDiveGasViewModel(viewModelDiveGas: DiveGasViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveGasPressureViewModel::class)
    internal abstract fun bindDiveGasPressureViewModel(viewModelDiveGasPressure: DiveGasPressureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveNotesViewModel::class)
    internal abstract fun bindDiveNotesViewModel(viewModelDiveNotes: DiveNotesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveNumberViewModel::class)
    internal abstract fun bindDiveNumberViewModel(viewModelDiveNumber: DiveNumberViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DivePartnerViewModel::class)
    internal abstract fun bindDivePartnerViewModel(viewModelDivePartner: DivePartnerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveSuitViewModel::class)
    internal abstract fun bindDiveSuitViewModel(viewModelDiveSuit: DiveSuitViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveTemperatureViewModel::class)
    internal abstract fun bindDiveTemperatureViewModel(viewModelDiveTemperature: DiveTemperatureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveTimeViewModel::class)
    internal abstract fun bindDiveTimeViewModel(viewModelDiveTime: DiveTimeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiveVisibilityViewModel::class)
    internal abstract fun bindDiveVisibilityViewModel(viewModelDiveVisibility: DiveVisibilityViewModel): ViewModel

    /**
     * Key classes must be unique across this module and any other contribution to the same map,
     * because Dagger rejects duplicate map keys at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DiveConfirmViewModel::class)
    internal abstract fun bindDiveConfirmViewModel(viewModelDiveConfirm: DiveConfirmViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreateDiveViewModel::class)
    internal abstract fun bindCreateDiveViewModel(viewModelCreateDive: CreateDiveViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditDiveViewModel::class)
    internal abstract fun bindEditDiveViewModel(viewModelEditDive: EditDiveViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelHistory::class)
    internal abstract fun bindViewModelHistory(viewModelHistory: ViewModelHistory): ViewModel

    /**
     * ViewModelNewSpot comes from the mvvm package rather than ui, but it is looked up the same
     * way, by its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ViewModelNewSpot::class)
    internal abstract fun bindViewModelNewSpot(viewModelNewSpot: ViewModelNewSpot): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelStatisticTab::class)
    internal abstract fun bindViewModelStatisticTab(viewModelStatisticTab: ViewModelStatisticTab): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelPickSpot::class)
    internal abstract fun bindViewModelPickSpot(viewModelPickSpot: ViewModelPickSpot): ViewModel

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
