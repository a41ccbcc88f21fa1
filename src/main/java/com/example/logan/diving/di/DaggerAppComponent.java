/*
 * Builds and holds the app's object graph. The builder takes the App, and the constructor wires
 * providers for Realm access, repositories, mappers and twenty ViewModels. inject(App) gives the
 * App a dispatching injector whose map links each of 38 activity and fragment classes to a
 * factory. That factory creates a small per-screen injector which assigns the screen's ViewModel
 * factory, list adapters, CurrentContext or MeasureSystem. Providers wrapped in DoubleCheck keep
 * one instance for the life of this component, so every screen and ViewModel it serves shares
 * these objects: the Realm, the RealmService, the DiveLocalRepository, the application Context,
 * the SharedPreferences, the CurrentContext and the ViewModelFactory. Everything is assigned
 * during construction, and the per-screen injectors read the fields only when a screen is
 * injected, so construction must finish before the first injection.
 */
package com.example.logan.diving.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.example.logan.diving.App;
import com.example.logan.diving.App_MembersInjector;
import com.example.logan.diving.BaseActivity_MembersInjector;
import com.example.logan.diving.MainActivity;
import com.example.logan.diving.activities.ExportPDFActivity;
import com.example.logan.diving.adapters.RecyclerAdapterLocations;
import com.example.logan.diving.di.context.CurrentContext;
import com.example.logan.diving.di.modules.ActivityModule_BindExportPDFActivity;
import com.example.logan.diving.di.modules.ActivityModule_BindMainActivity;
import com.example.logan.diving.di.modules.ApplicationModule;
import com.example.logan.diving.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.example.logan.diving.di.modules.ApplicationModule_ProvideCurrentContextFactory;
import com.example.logan.diving.di.modules.ApplicationModule_ProvideMeasureSystemFactory;
import com.example.logan.diving.di.modules.ApplicationModule_ProvideSharedPreferencesFactory;
import com.example.logan.diving.di.modules.FragmentsModule_BindCreateDiveFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveBallastFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveBalloonsFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveConfirmFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveDepthFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveGasFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveGasPressureFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveNotesFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveNumberFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDivePartnerFlowFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveSuitFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveTemperatureFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveTimeFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDiveVisibilityFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindDivingConditionFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveBallastFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveBalloonsFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveConditionFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveDepthFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveGasFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveGasPressureFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveNotesFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveNumberFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDivePartnerFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveSuitFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveTemperatureFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveTimeFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditDiveVisibilityFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindEditSpotMapFragment;
import com.example.logan.diving.di.modules.FragmentsModule_BindFragmentHistory;
import com.example.logan.diving.di.modules.FragmentsModule_BindFragmentMain;
import com.example.logan.diving.di.modules.FragmentsModule_BindFragmentNewSpot;
import com.example.logan.diving.di.modules.FragmentsModule_BindFragmentStatistic;
import com.example.logan.diving.di.modules.FragmentsModule_BindFragmentStatisticTab;
import com.example.logan.diving.di.modules.FragmentsModule_BindPickSpotFragment;
import com.example.logan.diving.di.modules.LocalRepositoryModule;
import com.example.logan.diving.di.modules.LocalRepositoryModule_ProvideDiveLocalRepositoryFactory;
import com.example.logan.diving.di.modules.RealmModule;
import com.example.logan.diving.di.modules.RealmModule_ProvideRealmFactory;
import com.example.logan.diving.di.modules.RealmModule_ProvideRealmServiceFactory;
import com.example.logan.diving.mappers.BalloonsVmMapper;
import com.example.logan.diving.mappers.BalloonsVmMapper_Factory;
import com.example.logan.diving.mappers.DiveApiMapper;
import com.example.logan.diving.mappers.DiveApiMapper_Factory;
import com.example.logan.diving.mappers.DiveRealmMapper;
import com.example.logan.diving.mappers.DiveRealmMapper_Factory;
import com.example.logan.diving.mappers.GasVmMapper_Factory;
import com.example.logan.diving.mappers.LocationRealmMapper_Factory;
import com.example.logan.diving.mappers.PartnerApiMapper_Factory;
import com.example.logan.diving.mappers.dive.DiveDetailsMapperVm;
import com.example.logan.diving.mappers.dive.DiveDetailsMapperVm_Factory;
import com.example.logan.diving.mappers.history.InvitationVmMapper;
import com.example.logan.diving.mappers.history.InvitationVmMapper_Factory;
import com.example.logan.diving.mappers.statistic.StatisticVmMapper;
import com.example.logan.diving.mappers.statistic.StatisticVmMapper_Factory;
import com.example.logan.diving.mvvm.ViewModelNewSpot;
import com.example.logan.diving.mvvm.ViewModelNewSpot_Factory;
import com.example.logan.diving.presentation.DivesRepository;
import com.example.logan.diving.presentation.DivesRepository_Factory;
import com.example.logan.diving.presentation.SpotsRepository;
import com.example.logan.diving.presentation.SpotsRepository_Factory;
import com.example.logan.diving.repositories.PreferencesRepository;
import com.example.logan.diving.repositories.PreferencesRepository_Factory;
import com.example.logan.diving.ui.dive.BaseDiveFragment_MembersInjector;
import com.example.logan.diving.ui.dive.CreateDiveFragment;
import com.example.logan.diving.ui.dive.CreateDiveFragment_MembersInjector;
import com.example.logan.diving.ui.dive.CreateDiveViewModel;
import com.example.logan.diving.ui.dive.CreateDiveViewModel_Factory;
import com.example.logan.diving.ui.dive.ballast.DiveBallastFragment;
import com.example.logan.diving.ui.dive.ballast.DiveBallastViewModel;
import com.example.logan.diving.ui.dive.ballast.DiveBallastViewModel_Factory;
import com.example.logan.diving.ui.dive.ballast.EditDiveBallastFragment;
import com.example.logan.diving.ui.dive.balloons.DiveBalloonsFragment;
import com.example.logan.diving.ui.dive.balloons.DiveBalloonsViewModel;
import com.example.logan.diving.ui.dive.balloons.DiveBalloonsViewModel_Factory;
import com.example.logan.diving.ui.dive.balloons.EditDiveBalloonsFragment;
import com.example.logan.diving.ui.dive.condition.DiveConditionFragment;
import com.example.logan.diving.ui.dive.condition.DiveConditionViewModel;
import com.example.logan.diving.ui.dive.condition.DiveConditionViewModel_Factory;
import com.example.logan.diving.ui.dive.condition.EditDiveConditionFragment;
import com.example.logan.diving.ui.dive.depth.DiveDepthFragment;
import com.example.logan.diving.ui.dive.depth.DiveDepthViewModel;
import com.example.logan.diving.ui.dive.depth.DiveDepthViewModel_Factory;
import com.example.logan.diving.ui.dive.depth.EditDiveDepthFragment;
import com.example.logan.diving.ui.dive.details.DiveConfirmFragment;
import com.example.logan.diving.ui.dive.details.DiveConfirmFragment_MembersInjector;
import com.example.logan.diving.ui.dive.details.DiveConfirmViewModel;
import com.example.logan.diving.ui.dive.details.DiveConfirmViewModel_Factory;
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveBalloonDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveConditionDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveDepthTimeDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveEmptyDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveNotesDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveNumberDateDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DivePartnerDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveSpotDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveSuitWeightDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveTemperatureDelegate;
import com.example.logan.diving.ui.dive.details.list.delegate.DiveVisibilityDelegate;
import com.example.logan.diving.ui.dive.edit.EditDiveFragment;
import com.example.logan.diving.ui.dive.edit.EditDiveFragment_MembersInjector;
import com.example.logan.diving.ui.dive.edit.EditDiveViewModel;
import com.example.logan.diving.ui.dive.edit.EditDiveViewModel_Factory;
import com.example.logan.diving.ui.dive.gas.DiveGasFragment;
import com.example.logan.diving.ui.dive.gas.DiveGasViewModel;
import com.example.logan.diving.ui.dive.gas.DiveGasViewModel_Factory;
import com.example.logan.diving.ui.dive.gas.EditDiveGasFragment;
import com.example.logan.diving.ui.dive.location.DiveSpotFragment;
import com.example.logan.diving.ui.dive.location.DiveSpotFragment_MembersInjector;
import com.example.logan.diving.ui.dive.location.EditDiveSpotFragment;
import com.example.logan.diving.ui.dive.location.NewSpotFragment;
import com.example.logan.diving.ui.dive.location.NewSpotFragment_MembersInjector;
import com.example.logan.diving.ui.dive.location.ViewModelPickSpot;
import com.example.logan.diving.ui.dive.location.ViewModelPickSpot_Factory;
import com.example.logan.diving.ui.dive.notes.DiveNotesFragment;
import com.example.logan.diving.ui.dive.notes.DiveNotesViewModel;
import com.example.logan.diving.ui.dive.notes.DiveNotesViewModel_Factory;
import com.example.logan.diving.ui.dive.notes.EditDiveNotesFragment;
import com.example.logan.diving.ui.dive.number.DiveNumberFragment;
import com.example.logan.diving.ui.dive.number.DiveNumberViewModel;
import com.example.logan.diving.ui.dive.number.DiveNumberViewModel_Factory;
import com.example.logan.diving.ui.dive.number.EditDiveNumberFragment;
import com.example.logan.diving.ui.dive.partner.DivePartnerFlowFragment;
import com.example.logan.diving.ui.dive.partner.DivePartnerViewModel;
import com.example.logan.diving.ui.dive.partner.DivePartnerViewModel_Factory;
import com.example.logan.diving.ui.dive.partner.EditDivePartnerFragment;
import com.example.logan.diving.ui.dive.pressure.DiveGasPressureFragment;
import com.example.logan.diving.ui.dive.pressure.DiveGasPressureViewModel;
import com.example.logan.diving.ui.dive.pressure.DiveGasPressureViewModel_Factory;
import com.example.logan.diving.ui.dive.pressure.EditDiveGasPressureFragment;
import com.example.logan.diving.ui.dive.suit.DiveSuitFragment;
import com.example.logan.diving.ui.dive.suit.DiveSuitViewModel;
import com.example.logan.diving.ui.dive.suit.DiveSuitViewModel_Factory;
import com.example.logan.diving.ui.dive.suit.EditDiveSuitFragment;
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureFragment;
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureViewModel;
import com.example.logan.diving.ui.dive.temperature.DiveTemperatureViewModel_Factory;
import com.example.logan.diving.ui.dive.temperature.EditDiveTemperatureFragment;
import com.example.logan.diving.ui.dive.time.DiveTimeFragment;
import com.example.logan.diving.ui.dive.time.DiveTimeViewModel;
import com.example.logan.diving.ui.dive.time.DiveTimeViewModel_Factory;
import com.example.logan.diving.ui.dive.time.EditDiveTimeFragment;
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityFragment;
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityFragment_MembersInjector;
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityViewModel;
import com.example.logan.diving.ui.dive.visibility.DiveVisibilityViewModel_Factory;
import com.example.logan.diving.ui.dive.visibility.EditDiveVisibilityFragment;
import com.example.logan.diving.ui.history.FragmentHistory;
import com.example.logan.diving.ui.history.FragmentHistory_MembersInjector;
import com.example.logan.diving.ui.history.ViewModelHistory;
import com.example.logan.diving.ui.history.ViewModelHistory_Factory;
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory;
import com.example.logan.diving.ui.history.list.delegate.AcceptedDiveDelegate;
import com.example.logan.diving.ui.history.list.delegate.AcceptedDiveHeaderDelegate;
import com.example.logan.diving.ui.history.list.delegate.DiveDelegate;
import com.example.logan.diving.ui.history.list.delegate.DiveInvitationDelegate;
import com.example.logan.diving.ui.history.list.delegate.DiveInvitationHeaderDelegate;
import com.example.logan.diving.ui.history.list.delegate.EmptyDelegate;
import com.example.logan.diving.ui.history.list.delegate.MergeAsNewDiveDelegate;
import com.example.logan.diving.ui.history.list.delegate.MergeDiveDelegate;
import com.example.logan.diving.ui.main.FragmentMain;
import com.example.logan.diving.ui.main.FragmentMain_MembersInjector;
import com.example.logan.diving.ui.main.PagesAdapter;
import com.example.logan.diving.ui.statistic.FragmentStatistic;
import com.example.logan.diving.ui.statistic.ViewModelStatisticTab;
import com.example.logan.diving.ui.statistic.ViewModelStatisticTab_Factory;
import com.example.logan.diving.ui.statistic.tabs.FragmentStatisticTab;
import com.example.logan.diving.ui.statistic.tabs.FragmentStatisticTab_MembersInjector;
import com.example.logan.diving.ui.statistic.tabs.list.RecyclerAdapterStatistic;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticDividerDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticHeaderDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticHoursHeaderDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticTitleDelegate;
import com.example.logan.diving.ui.statistic.tabs.list.delegate.AdapterStatisticValueDelegate;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import dive.number.data.database.RealmService;
import dive.number.data.mapper.DiveBalloonsMapper;
import dive.number.data.mapper.DiveBalloonsMapper_Factory;
import dive.number.data.mapper.DiveGasMapper_Factory;
import dive.number.data.mapper.DiveLocationMapper_Factory;
import dive.number.data.mapper.DiveMapper;
import dive.number.data.mapper.DiveMapper_Factory;
import dive.number.data.mapper.DiveUserMapper_Factory;
import dive.number.data.model.MeasureSystem;
import dive.number.data.repository.DiveLocalRepository;

import io.realm.Realm;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements AppComponent with plain javax.inject Provider fields and inner classes. Warnings are
 * silenced for the whole class, which covers the raw Provider casts used when filling the injector
 * map and the ViewModel map. A wrongly keyed entry in either map therefore compiles without
 * complaint. It only fails when that key is looked up at run time.
 */
@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the App given to the builder. InstanceFactory returns that same object on every get, so
   * the RealmService and application Context providers both receive the exact App the builder was
   * handed.
   */
  private Provider<App> applicationProvider;

  /**
   * Unscoped, so nothing is cached here and each get yields a new DiveApiMapper. Its inputs are
   * the single cached Realm and a location Realm mapper. Its only consumer is the invitation
   * mapper provider.
   */
  private Provider<DiveApiMapper> diveApiMapperProvider;

  /**
   * Combines the API dive mapper with a partner API mapper. Its only consumer is ViewModelHistory,
   * and it is not cached here.
   */
  private Provider<InvitationVmMapper> invitationVmMapperProvider;

  /**
   * Wraps a gas view mapper. Only the DiveRealmMapper provider reads it.
   */
  private Provider<BalloonsVmMapper> balloonsVmMapperProvider;

  /**
   * Takes a location Realm mapper and the balloons view mapper. Two ViewModels read this provider:
   * the history ViewModel and the edit-dive ViewModel. Each get gives a new mapper, because the
   * binding is not wrapped in DoubleCheck.
   */
  private Provider<DiveRealmMapper> diveRealmMapperProvider;

  /**
   * Wrapped in DoubleCheck, so RealmModule is asked for a Realm only on the first get. That one
   * object then goes to every consumer in this component: the API mapper and the history,
   * new-spot, create-dive and statistic-tab ViewModels. A Realm object is confined to the thread
   * that opened it, and the cache keeps whichever one was created first. A later get from a
   * different thread still receives that first object.
   */
  private Provider<Realm> provideRealmProvider;

  /**
   * Unscoped, so each get builds a new ViewModelHistory. It is reached through the ViewModel map
   * under ViewModelHistory.class.
   */
  private Provider<ViewModelHistory> viewModelHistoryProvider;

  /**
   * Caches one RealmService, built by RealmModule from the App. It is shared by both repositories,
   * by the pick-spot, confirm and edit ViewModels, and by the DiveMapper.
   */
  private Provider<RealmService> provideRealmServiceProvider;

  /**
   * Caches one DiveLocalRepository. Seventeen ViewModels receive this same object: the thirteen
   * single-step ViewModels (number, condition, balloons, gas, gas pressure, time, ballast,
   * temperature, visibility, suit, notes, partner and depth) plus the pick-spot, confirm, edit and
   * create ViewModels. Any state the repository holds is therefore visible to all of those screens
   * for as long as this component lives.
   */
  private Provider<DiveLocalRepository> provideDiveLocalRepositoryProvider;

  /**
   * Unscoped SpotsRepository. Its inputs are the shared RealmService, a DivesRepository provider
   * and a location mapper. ViewModelPickSpot is its only consumer.
   */
  private Provider<SpotsRepository> spotsRepositoryProvider;

  /**
   * Caches one SharedPreferences, created from the cached application Context.
   * PreferencesRepository is the only reader, so separate repository instances all read and write
   * the same preferences object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Caches one application Context, derived from the App through ApplicationModule. Its only
   * consumer here is the SharedPreferences provider.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Not cached, so the pick-spot and new-spot ViewModels each get their own PreferencesRepository.
   * Both repositories sit over the one cached SharedPreferences.
   */
  private Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Needs five inputs: RealmService, a location mapper, the shared DiveLocalRepository, a
   * SpotsRepository and a PreferencesRepository. Every one of those providers must already be
   * assigned when this one is created in initialize.
   */
  private Provider<ViewModelPickSpot> viewModelPickSpotProvider;

  /**
   * Built from the shared Realm directly rather than from RealmService. Its other inputs are a
   * location mapper and a PreferencesRepository.
   */
  private Provider<ViewModelNewSpot> viewModelNewSpotProvider;

  /**
   * Gives a new DiveNumberViewModel on each get. Its only input is the shared DiveLocalRepository.
   * The condition, balloons, gas, pressure, time, ballast, temperature, visibility, suit, notes
   * and depth providers follow the same pattern.
   */
  private Provider<DiveNumberViewModel> diveNumberViewModelProvider;

  /**
   * Uses the shared DiveLocalRepository and is reached through the map key
   * DiveConditionViewModel.class.
   */
  private Provider<DiveConditionViewModel> diveConditionViewModelProvider;

  /**
   * Reads the same DiveLocalRepository as the other step ViewModels.
   */
  private Provider<DiveBalloonsViewModel> diveBalloonsViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only.
   */
  private Provider<DiveGasViewModel> diveGasViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only.
   */
  private Provider<DiveGasPressureViewModel> diveGasPressureViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only.
   */
  private Provider<DiveTimeViewModel> diveTimeViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only.
   */
  private Provider<DiveBallastViewModel> diveBallastViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only.
   */
  private Provider<DiveTemperatureViewModel> diveTemperatureViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only. The visibility fragments that use this
   * ViewModel also get a MeasureSystem assigned directly at injection.
   */
  private Provider<DiveVisibilityViewModel> diveVisibilityViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only.
   */
  private Provider<DiveSuitViewModel> diveSuitViewModelProvider;

  /**
   * Built from the shared DiveLocalRepository only.
   */
  private Provider<DiveNotesViewModel> diveNotesViewModelProvider;

  /**
   * The only step ViewModel with a second input: besides the shared repository it gets a user
   * mapper.
   */
  private Provider<DivePartnerViewModel> divePartnerViewModelProvider;

  /**
   * Caches one CurrentContext, produced by ApplicationModule with no other input. Four users
   * receive this same object: both activities at injection, the details view mapper and the
   * statistic view mapper.
   */
  private Provider<CurrentContext> provideCurrentContextProvider;

  /**
   * Not wrapped in DoubleCheck, so ApplicationModule's provideMeasureSystem runs again on every
   * get. The details view mapper and the DiveMapper both read through this provider. The
   * visibility fragments do not; they call the module directly.
   */
  private Provider<MeasureSystem> provideMeasureSystemProvider;

  /**
   * Built from the cached CurrentContext and the uncached measure system. The confirm and edit
   * ViewModels both use it.
   */
  private Provider<DiveDetailsMapperVm> diveDetailsMapperVmProvider;

  /**
   * Receives two separate gas mapper factories as its two arguments. Its only consumer is the
   * DiveMapper.
   */
  private Provider<DiveBalloonsMapper> diveBalloonsMapperProvider;

  /**
   * The widest mapper, with five inputs: a location mapper, the balloons mapper, the measure
   * system, a user mapper and the shared RealmService. It feeds the confirm and edit ViewModels.
   */
  private Provider<DiveMapper> diveMapperProvider;

  /**
   * Takes the shared repository, the RealmService, the details view mapper and the DiveMapper.
   * This is the only ViewModel injected into DiveConfirmFragment screens by way of the map.
   */
  private Provider<DiveConfirmViewModel> diveConfirmViewModelProvider;

  /**
   * Uses the same four inputs as the confirm ViewModel, in a different order, plus the
   * DiveRealmMapper.
   */
  private Provider<EditDiveViewModel> editDiveViewModelProvider;

  /**
   * Takes only the shared repository and the shared Realm.
   */
  private Provider<CreateDiveViewModel> createDiveViewModelProvider;

  /**
   * Declared and assigned apart from the other step ViewModels, but it uses the same single input,
   * the shared DiveLocalRepository.
   */
  private Provider<DiveDepthViewModel> diveDepthViewModelProvider;

  /**
   * Takes only the cached CurrentContext.
   */
  private Provider<StatisticVmMapper> statisticVmMapperProvider;

  /**
   * Reads the shared Realm and formats its output through the statistic view mapper.
   */
  private Provider<ViewModelStatisticTab> viewModelStatisticTabProvider;

  /**
   * Maps each of the 20 ViewModel classes to its provider. Its get returns providers, not
   * ViewModels, so nothing is built until one of the map's providers is called. A ViewModel class
   * missing from this map has no provider here.
   */
  private Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Caches one ViewModelFactory, built from the provider of the ViewModel map. Every fragment
   * injector hands out this same factory instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Built from the shared RealmService. Its only consumer is SpotsRepository, so initialize
   * assigns it just before that provider.
   */
  private Provider<DivesRepository> divesRepositoryProvider;

  /**
   * This field and the 37 below it each return a new subcomponent factory on every get. The
   * dispatcher map stores these providers under the class each one serves. A factory has no fields
   * of its own; it only reaches the outer component.
   */
  private Provider<FragmentsModule_BindFragmentHistory.FragmentHistorySubcomponent.Factory> fragmentHistorySubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindFragmentMain.FragmentMainSubcomponent.Factory> fragmentMainSubcomponentFactoryProvider;

  /**
   * Stored in the dispatcher map under DiveSpotFragment.class.
   */
  private Provider<FragmentsModule_BindPickSpotFragment.DiveSpotFragmentSubcomponent.Factory> diveSpotFragmentSubcomponentFactoryProvider;

  /**
   * Stored under EditDiveSpotFragment.class. The subcomponent it creates assigns the same two
   * members as the DiveSpotFragment one.
   */
  private Provider<FragmentsModule_BindEditSpotMapFragment.EditDiveSpotFragmentSubcomponent.Factory> editDiveSpotFragmentSubcomponentFactoryProvider;

  /**
   * Stored under NewSpotFragment.class. Its subcomponent assigns only the ViewModel factory.
   */
  private Provider<FragmentsModule_BindFragmentNewSpot.NewSpotFragmentSubcomponent.Factory> newSpotFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveNumberFragment.DiveNumberFragmentSubcomponent.Factory> diveNumberFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveNumberFragment.EditDiveNumberFragmentSubcomponent.Factory> editDiveNumberFragmentSubcomponentFactoryProvider;

  /**
   * Stored under DiveConditionFragment.class.
   */
  private Provider<FragmentsModule_BindDivingConditionFragment.DiveConditionFragmentSubcomponent.Factory> diveConditionFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveConditionFragment.EditDiveConditionFragmentSubcomponent.Factory> editDiveConditionFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveBalloonsFragment.DiveBalloonsFragmentSubcomponent.Factory> diveBalloonsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveBalloonsFragment.EditDiveBalloonsFragmentSubcomponent.Factory> editDiveBalloonsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveGasFragment.DiveGasFragmentSubcomponent.Factory> diveGasFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveGasFragment.EditDiveGasFragmentSubcomponent.Factory> editDiveGasFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveGasPressureFragment.DiveGasPressureFragmentSubcomponent.Factory> diveGasPressureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveGasPressureFragment.EditDiveGasPressureFragmentSubcomponent.Factory> editDiveGasPressureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveDepthFragment.DiveDepthFragmentSubcomponent.Factory> diveDepthFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveDepthFragment.EditDiveDepthFragmentSubcomponent.Factory> editDiveDepthFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveTimeFragment.DiveTimeFragmentSubcomponent.Factory> diveTimeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveTimeFragment.EditDiveTimeFragmentSubcomponent.Factory> editDiveTimeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveBallastFragment.DiveBallastFragmentSubcomponent.Factory> diveBallastFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveBallastFragment.EditDiveBallastFragmentSubcomponent.Factory> editDiveBallastFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveTemperatureFragment.DiveTemperatureFragmentSubcomponent.Factory> diveTemperatureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveTemperatureFragment.EditDiveTemperatureFragmentSubcomponent.Factory> editDiveTemperatureFragmentSubcomponentFactoryProvider;

  /**
   * Stored under DiveVisibilityFragment.class. Its subcomponent also assigns a MeasureSystem.
   */
  private Provider<FragmentsModule_BindDiveVisibilityFragment.DiveVisibilityFragmentSubcomponent.Factory> diveVisibilityFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveVisibilityFragment.EditDiveVisibilityFragmentSubcomponent.Factory> editDiveVisibilityFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveSuitFragment.DiveSuitFragmentSubcomponent.Factory> diveSuitFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveSuitFragment.EditDiveSuitFragmentSubcomponent.Factory> editDiveSuitFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDiveNotesFragment.DiveNotesFragmentSubcomponent.Factory> diveNotesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveNotesFragment.EditDiveNotesFragmentSubcomponent.Factory> editDiveNotesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindDivePartnerFlowFragment.DivePartnerFlowFragmentSubcomponent.Factory> divePartnerFlowFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDivePartnerFragment.EditDivePartnerFragmentSubcomponent.Factory> editDivePartnerFragmentSubcomponentFactoryProvider;

  /**
   * Stored under DiveConfirmFragment.class. Its subcomponent assigns a details adapter before the
   * ViewModel factory.
   */
  private Provider<FragmentsModule_BindDiveConfirmFragment.DiveConfirmFragmentSubcomponent.Factory> diveConfirmFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindEditDiveFragment.EditDiveFragmentSubcomponent.Factory> editDiveFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindCreateDiveFragment.CreateDiveFragmentSubcomponent.Factory> createDiveFragmentSubcomponentFactoryProvider;

  /**
   * Stored under FragmentStatistic.class. Its subcomponent's inject assigns nothing.
   */
  private Provider<FragmentsModule_BindFragmentStatistic.FragmentStatisticSubcomponent.Factory> fragmentStatisticSubcomponentFactoryProvider;

  private Provider<FragmentsModule_BindFragmentStatisticTab.FragmentStatisticTabSubcomponent.Factory> fragmentStatisticTabSubcomponentFactoryProvider;

  /**
   * Stored under MainActivity.class. The subcomponent it creates assigns only the cached
   * CurrentContext.
   */
  private Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  /**
   * Stored under ExportPDFActivity.class, with the same single CurrentContext assignment as
   * MainActivity.
   */
  private Provider<ActivityModule_BindExportPDFActivity.ExportPDFActivitySubcomponent.Factory> exportPDFActivitySubcomponentFactoryProvider;

  /**
   * Only the ApplicationModule is kept after construction. The two visibility fragment injectors
   * call provideMeasureSystem on it directly at injection time. RealmModule and
   * LocalRepositoryModule are used only inside initialize and are not stored.
   */
  private final ApplicationModule applicationModule;

  /**
   * Private; only Builder.build calls it, passing three newly built modules and the App it
   * collected.
   */
  private DaggerAppComponent(RealmModule realmModuleParam,
      ApplicationModule applicationModuleParam, LocalRepositoryModule localRepositoryModuleParam,
      App applicationParam) {
    // Stored before initialize, though initialize never reads this field. Only the visibility
    // injectors read it, when a screen is injected later.
    this.applicationModule = applicationModuleParam;
    initialize(realmModuleParam, applicationModuleParam, localRepositoryModuleParam, applicationParam);
  }

  /**
   * Each call returns a new builder. Every built component then owns its own cached singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on every call, keyed by the exact class of each screen. The value for each
   * key is the provider of that screen's subcomponent factory. DispatchingAndroidInjector looks
   * factories up by the runtime class of the object being injected, so a subclass of a listed
   * fragment finds no entry.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(

      ) {
    // The builder is sized for exactly the 38 entries put: 36 fragment classes and 2 activity
    // classes. The raw casts let each typed provider sit under the wildcard value type. If a
    // provider were put under the wrong key, for example the FragmentMain provider under
    // FragmentHistory.class, it would compile. It would then fail at injection, because the
    // factory's create would receive an object of the wrong type.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38).put(FragmentHistory.class, (Provider) fragmentHistorySubcomponentFactoryProvider).put(FragmentMain.class, (Provider) fragmentMainSubcomponentFactoryProvider).put(DiveSpotFragment.class, (Provider) diveSpotFragmentSubcomponentFactoryProvider).put(EditDiveSpotFragment.class, (Provider) editDiveSpotFragmentSubcomponentFactoryProvider).put(NewSpotFragment.class, (Provider) newSpotFragmentSubcomponentFactoryProvider).put(DiveNumberFragment.class, (Provider) diveNumberFragmentSubcomponentFactoryProvider).put(EditDiveNumberFragment.class, (Provider) editDiveNumberFragmentSubcomponentFactoryProvider).put(DiveConditionFragment.class, (Provider) diveConditionFragmentSubcomponentFactoryProvider).put(EditDiveConditionFragment.class, (Provider) editDiveConditionFragmentSubcomponentFactoryProvider).put(DiveBalloonsFragment.class, (Provider) diveBalloonsFragmentSubcomponentFactoryProvider).put(EditDiveBalloonsFragment.class, (Provider) editDiveBalloonsFragmentSubcomponentFactoryProvider).put(DiveGasFragment.class, (Provider) diveGasFragmentSubcomponentFactoryProvider).put(EditDiveGasFragment.class, (Provider) editDiveGasFragmentSubcomponentFactoryProvider).put(DiveGasPressureFragment.class, (Provider) diveGasPressureFragmentSubcomponentFactoryProvider).put(EditDiveGasPressureFragment.class, (Provider) editDiveGasPressureFragmentSubcomponentFactoryProvider).put(DiveDepthFragment.class, (Provider) diveDepthFragmentSubcomponentFactoryProvider).put(EditDiveDepthFragment.class, (Provider) editDiveDepthFragmentSubcomponentFactoryProvider).put(DiveTimeFragment.class, (Provider) diveTimeFragmentSubcomponentFactoryProvider).put(EditDiveTimeFragment.class, (Provider) editDiveTimeFragmentSubcomponentFactoryProvider).put(DiveBallastFragment.class, (Provider) diveBallastFragmentSubcomponentFactoryProvider).put(EditDiveBallastFragment.class, (Provider) editDiveBallastFragmentSubcomponentFactoryProvider).put(DiveTemperatureFragment.class, (Provider) diveTemperatureFragmentSubcomponentFactoryProvider).put(EditDiveTemperatureFragment.class, (Provider) editDiveTemperatureFragmentSubcomponentFactoryProvider).put(DiveVisibilityFragment.class, (Provider) diveVisibilityFragmentSubcomponentFactoryProvider).put(EditDiveVisibilityFragment.class, (Provider) editDiveVisibilityFragmentSubcomponentFactoryProvider).put(DiveSuitFragment.class, (Provider) diveSuitFragmentSubcomponentFactoryProvider).put(EditDiveSuitFragment.class, (Provider) editDiveSuitFragmentSubcomponentFactoryProvider).put(DiveNotesFragment.class, (Provider) diveNotesFragmentSubcomponentFactoryProvider).put(EditDiveNotesFragment.class, (Provider) editDiveNotesFragmentSubcomponentFactoryProvider).put(DivePartnerFlowFragment.class, (Provider) divePartnerFlowFragmentSubcomponentFactoryProvider).put(EditDivePartnerFragment.class, (Provider) editDivePartnerFragmentSubcomponentFactoryProvider).put(DiveConfirmFragment.class, (Provider) diveConfirmFragmentSubcomponentFactoryProvider).put(EditDiveFragment.class, (Provider) editDiveFragmentSubcomponentFactoryProvider).put(CreateDiveFragment.class, (Provider) createDiveFragmentSubcomponentFactoryProvider).put(FragmentStatistic.class, (Provider) fragmentStatisticSubcomponentFactoryProvider).put(FragmentStatisticTab.class, (Provider) fragmentStatisticTabSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(ExportPDFActivity.class, (Provider) exportPDFActivitySubcomponentFactoryProvider).build();
  }

  /**
   * Builds a new dispatcher, and with it a new class map, each time it is called. Its only caller
   * is injectApp.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The string-keyed map is empty, so every lookup the dispatcher makes comes from the 38 class
    // keys built above.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RealmModule realmModuleParam,
      final ApplicationModule applicationModuleParam,
      final LocalRepositoryModule localRepositoryModuleParam, final App applicationParam) {
    // The 38 subcomponent factory providers come first. They take no arguments and read outer
    // fields such as viewModelFactoryProvider only when a subcomponent injects a screen. That
    // happens after this method returns, so their position in the method is free.
    this.fragmentHistorySubcomponentFactoryProvider = new Provider<FragmentsModule_BindFragmentHistory.FragmentHistorySubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindFragmentHistory.FragmentHistorySubcomponent.Factory get() {
        // Creates a new factory on each get. The factory is an inner class with no fields, so each
        // one is only a handle back to this component.
        return new FragmentHistorySubcomponentFactory();
      }
    };
    this.fragmentMainSubcomponentFactoryProvider = new Provider<FragmentsModule_BindFragmentMain.FragmentMainSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindFragmentMain.FragmentMainSubcomponent.Factory get() {
        return new FragmentMainSubcomponentFactory();
      }
    };
    // Serves DiveSpotFragment. The binding module's name refers to a pick-spot screen, while the
    // map key is DiveSpotFragment.class.
    this.diveSpotFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindPickSpotFragment.DiveSpotFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindPickSpotFragment.DiveSpotFragmentSubcomponent.Factory get() {
        return new DiveSpotFragmentSubcomponentFactory();
      }
    };
    // Serves EditDiveSpotFragment. The binding module's name refers to a spot map, while the map
    // key is EditDiveSpotFragment.class.
    this.editDiveSpotFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditSpotMapFragment.EditDiveSpotFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditSpotMapFragment.EditDiveSpotFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveSpotFragmentSubcomponentFactory();
      }
    };
    this.newSpotFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindFragmentNewSpot.NewSpotFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindFragmentNewSpot.NewSpotFragmentSubcomponent.Factory get() {
        return new NewSpotFragmentSubcomponentFactory();
      }
    };
    this.diveNumberFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveNumberFragment.DiveNumberFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveNumberFragment.DiveNumberFragmentSubcomponent.Factory get() {
        return new DiveNumberFragmentSubcomponentFactory();
      }
    };
    this.editDiveNumberFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveNumberFragment.EditDiveNumberFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveNumberFragment.EditDiveNumberFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveNumberFragmentSubcomponentFactory();
      }
    };
    // Serves DiveConditionFragment. The binding module is named for a diving condition fragment.
    this.diveConditionFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDivingConditionFragment.DiveConditionFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDivingConditionFragment.DiveConditionFragmentSubcomponent.Factory get(
          ) {
        return new DiveConditionFragmentSubcomponentFactory();
      }
    };
    this.editDiveConditionFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveConditionFragment.EditDiveConditionFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveConditionFragment.EditDiveConditionFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveConditionFragmentSubcomponentFactory();
      }
    };
    this.diveBalloonsFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveBalloonsFragment.DiveBalloonsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveBalloonsFragment.DiveBalloonsFragmentSubcomponent.Factory get(
          ) {
        return new DiveBalloonsFragmentSubcomponentFactory();
      }
    };
    this.editDiveBalloonsFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveBalloonsFragment.EditDiveBalloonsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveBalloonsFragment.EditDiveBalloonsFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveBalloonsFragmentSubcomponentFactory();
      }
    };
    this.diveGasFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveGasFragment.DiveGasFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveGasFragment.DiveGasFragmentSubcomponent.Factory get() {
        return new DiveGasFragmentSubcomponentFactory();
      }
    };
    this.editDiveGasFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveGasFragment.EditDiveGasFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveGasFragment.EditDiveGasFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveGasFragmentSubcomponentFactory();
      }
    };
    this.diveGasPressureFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveGasPressureFragment.DiveGasPressureFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveGasPressureFragment.DiveGasPressureFragmentSubcomponent.Factory get(
          ) {
        return new DiveGasPressureFragmentSubcomponentFactory();
      }
    };
    this.editDiveGasPressureFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveGasPressureFragment.EditDiveGasPressureFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveGasPressureFragment.EditDiveGasPressureFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveGasPressureFragmentSubcomponentFactory();
      }
    };
    this.diveDepthFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveDepthFragment.DiveDepthFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveDepthFragment.DiveDepthFragmentSubcomponent.Factory get() {
        return new DiveDepthFragmentSubcomponentFactory();
      }
    };
    this.editDiveDepthFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveDepthFragment.EditDiveDepthFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveDepthFragment.EditDiveDepthFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveDepthFragmentSubcomponentFactory();
      }
    };
    this.diveTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveTimeFragment.DiveTimeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveTimeFragment.DiveTimeFragmentSubcomponent.Factory get() {
        return new DiveTimeFragmentSubcomponentFactory();
      }
    };
    this.editDiveTimeFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveTimeFragment.EditDiveTimeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveTimeFragment.EditDiveTimeFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveTimeFragmentSubcomponentFactory();
      }
    };
    this.diveBallastFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveBallastFragment.DiveBallastFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveBallastFragment.DiveBallastFragmentSubcomponent.Factory get(
          ) {
        return new DiveBallastFragmentSubcomponentFactory();
      }
    };
    this.editDiveBallastFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveBallastFragment.EditDiveBallastFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveBallastFragment.EditDiveBallastFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveBallastFragmentSubcomponentFactory();
      }
    };
    this.diveTemperatureFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveTemperatureFragment.DiveTemperatureFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveTemperatureFragment.DiveTemperatureFragmentSubcomponent.Factory get(
          ) {
        return new DiveTemperatureFragmentSubcomponentFactory();
      }
    };
    this.editDiveTemperatureFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveTemperatureFragment.EditDiveTemperatureFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveTemperatureFragment.EditDiveTemperatureFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveTemperatureFragmentSubcomponentFactory();
      }
    };
    this.diveVisibilityFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveVisibilityFragment.DiveVisibilityFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveVisibilityFragment.DiveVisibilityFragmentSubcomponent.Factory get(
          ) {
        return new DiveVisibilityFragmentSubcomponentFactory();
      }
    };
    this.editDiveVisibilityFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveVisibilityFragment.EditDiveVisibilityFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveVisibilityFragment.EditDiveVisibilityFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveVisibilityFragmentSubcomponentFactory();
      }
    };
    this.diveSuitFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveSuitFragment.DiveSuitFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveSuitFragment.DiveSuitFragmentSubcomponent.Factory get() {
        return new DiveSuitFragmentSubcomponentFactory();
      }
    };
    this.editDiveSuitFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveSuitFragment.EditDiveSuitFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveSuitFragment.EditDiveSuitFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveSuitFragmentSubcomponentFactory();
      }
    };
    this.diveNotesFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveNotesFragment.DiveNotesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveNotesFragment.DiveNotesFragmentSubcomponent.Factory get() {
        return new DiveNotesFragmentSubcomponentFactory();
      }
    };
    this.editDiveNotesFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveNotesFragment.EditDiveNotesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveNotesFragment.EditDiveNotesFragmentSubcomponent.Factory get(
          ) {
        return new EditDiveNotesFragmentSubcomponentFactory();
      }
    };
    this.divePartnerFlowFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDivePartnerFlowFragment.DivePartnerFlowFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDivePartnerFlowFragment.DivePartnerFlowFragmentSubcomponent.Factory get(
          ) {
        return new DivePartnerFlowFragmentSubcomponentFactory();
      }
    };
    this.editDivePartnerFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDivePartnerFragment.EditDivePartnerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDivePartnerFragment.EditDivePartnerFragmentSubcomponent.Factory get(
          ) {
        return new EditDivePartnerFragmentSubcomponentFactory();
      }
    };
    this.diveConfirmFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindDiveConfirmFragment.DiveConfirmFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindDiveConfirmFragment.DiveConfirmFragmentSubcomponent.Factory get(
          ) {
        return new DiveConfirmFragmentSubcomponentFactory();
      }
    };
    this.editDiveFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindEditDiveFragment.EditDiveFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindEditDiveFragment.EditDiveFragmentSubcomponent.Factory get() {
        return new EditDiveFragmentSubcomponentFactory();
      }
    };
    this.createDiveFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_BindCreateDiveFragment.CreateDiveFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindCreateDiveFragment.CreateDiveFragmentSubcomponent.Factory get() {
        return new CreateDiveFragmentSubcomponentFactory();
      }
    };
    this.fragmentStatisticSubcomponentFactoryProvider = new Provider<FragmentsModule_BindFragmentStatistic.FragmentStatisticSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindFragmentStatistic.FragmentStatisticSubcomponent.Factory get() {
        return new FragmentStatisticSubcomponentFactory();
      }
    };
    this.fragmentStatisticTabSubcomponentFactoryProvider = new Provider<FragmentsModule_BindFragmentStatisticTab.FragmentStatisticTabSubcomponent.Factory>() {
      @Override
      public FragmentsModule_BindFragmentStatisticTab.FragmentStatisticTabSubcomponent.Factory get(
          ) {
        return new FragmentStatisticTabSubcomponentFactory();
      }
    };
    // The two activity factory providers follow the same pattern as the fragment ones. Their
    // subcomponents read provideCurrentContextProvider, which is assigned further down this
    // method.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.exportPDFActivitySubcomponentFactoryProvider = new Provider<ActivityModule_BindExportPDFActivity.ExportPDFActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_BindExportPDFActivity.ExportPDFActivitySubcomponent.Factory get() {
        return new ExportPDFActivitySubcomponentFactory();
      }
    };
    // From here on, the order follows dependencies. The App has already been null-checked by the
    // builder, and InstanceFactory rejects null as well.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck calls the RealmModule factory on the first get and keeps the result. Later gets,
    // on any thread, return that same object. Concurrent first gets are serialized so that only
    // one Realm is opened.
    this.provideRealmProvider = DoubleCheck.provider(RealmModule_ProvideRealmFactory.create(realmModuleParam));
    // The first consumer of the Realm provider. If this line moved above the previous one, it
    // would receive a null provider.
    this.diveApiMapperProvider = DiveApiMapper_Factory.create(provideRealmProvider, LocationRealmMapper_Factory.create());
    // Depends on the API mapper provider assigned on the line above.
    this.invitationVmMapperProvider = InvitationVmMapper_Factory.create(diveApiMapperProvider, PartnerApiMapper_Factory.create());
    // The balloons view mapper has to exist before the DiveRealmMapper on the next line uses it.
    this.balloonsVmMapperProvider = BalloonsVmMapper_Factory.create(GasVmMapper_Factory.create());
    // Builds a new location mapper factory inline. The edit ViewModel reuses this DiveRealmMapper
    // provider further down.
    this.diveRealmMapperProvider = DiveRealmMapper_Factory.create(LocationRealmMapper_Factory.create(), balloonsVmMapperProvider);
    // The history ViewModel needs three things already assigned above: the Realm mapper, the
    // invitation mapper and the Realm. Because those mappers are unscoped, only the Realm in this
    // chain is shared.
    this.viewModelHistoryProvider = ViewModelHistory_Factory.create(diveRealmMapperProvider, invitationVmMapperProvider, provideRealmProvider);
    // Caches one RealmService. The RealmModule is used together with the App provider, which
    // therefore has to be assigned first.
    this.provideRealmServiceProvider = DoubleCheck.provider(RealmModule_ProvideRealmServiceFactory.create(realmModuleParam, applicationProvider));
    // Caches one DiveLocalRepository, built from LocalRepositoryModule alone. Seventeen ViewModel
    // providers below take this field.
    this.provideDiveLocalRepositoryProvider = DoubleCheck.provider(LocalRepositoryModule_ProvideDiveLocalRepositoryFactory.create(localRepositoryModuleParam));
    // DivesRepository has to be assigned before SpotsRepository, which takes this provider.
    this.divesRepositoryProvider = DivesRepository_Factory.create(provideRealmServiceProvider);
    // SpotsRepository takes the DivesRepository provider, not an instance. Each SpotsRepository
    // built here is therefore not tied to a particular DivesRepository object.
    this.spotsRepositoryProvider = SpotsRepository_Factory.create(provideRealmServiceProvider, divesRepositoryProvider, DiveLocationMapper_Factory.create());
    // The application Context comes from ApplicationModule and the App. Both preferences bindings
    // below depend on it.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam, applicationProvider));
    // Caches SharedPreferences, built from the cached Context. The Context provider on the line
    // above has to be assigned first.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationModuleParam, provideApplicationContextProvider));
    // PreferencesRepository is unscoped, but every instance wraps the same cached
    // SharedPreferences.
    this.preferencesRepositoryProvider = PreferencesRepository_Factory.create(provideSharedPreferencesProvider);
    // All five inputs are assigned above. The DiveLocalRepository and SpotsRepository inputs give
    // the pick-spot ViewModel both the shared dive draft store and Realm-backed spot data.
    this.viewModelPickSpotProvider = ViewModelPickSpot_Factory.create(provideRealmServiceProvider, DiveLocationMapper_Factory.create(), provideDiveLocalRepositoryProvider, spotsRepositoryProvider, preferencesRepositoryProvider);
    // Passes the Realm directly. The pick-spot ViewModel on the line above goes through
    // RealmService instead.
    this.viewModelNewSpotProvider = ViewModelNewSpot_Factory.create(provideRealmProvider, DiveLocationMapper_Factory.create(), preferencesRepositoryProvider);
    this.diveNumberViewModelProvider = DiveNumberViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveConditionViewModelProvider = DiveConditionViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveBalloonsViewModelProvider = DiveBalloonsViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveGasViewModelProvider = DiveGasViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveGasPressureViewModelProvider = DiveGasPressureViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveTimeViewModelProvider = DiveTimeViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveBallastViewModelProvider = DiveBallastViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveTemperatureViewModelProvider = DiveTemperatureViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveVisibilityViewModelProvider = DiveVisibilityViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveSuitViewModelProvider = DiveSuitViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.diveNotesViewModelProvider = DiveNotesViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    // Adds a user mapper factory next to the shared repository.
    this.divePartnerViewModelProvider = DivePartnerViewModel_Factory.create(provideDiveLocalRepositoryProvider, DiveUserMapper_Factory.create());
    // Caches one CurrentContext, built from ApplicationModule alone. It has to be assigned before
    // the details and statistic mappers below.
    this.provideCurrentContextProvider = DoubleCheck.provider(ApplicationModule_ProvideCurrentContextFactory.create(applicationModuleParam));
    // Deliberately left uncached in this wiring. Each get reruns the module method. Example:
    // confirming one dive builds a details mapper and a DiveMapper, which makes two separate
    // calls.
    this.provideMeasureSystemProvider = ApplicationModule_ProvideMeasureSystemFactory.create(applicationModuleParam);
    // The details view mapper reads both the cached CurrentContext and the uncached measure system
    // assigned just above.
    this.diveDetailsMapperVmProvider = DiveDetailsMapperVm_Factory.create(provideCurrentContextProvider, provideMeasureSystemProvider);
    // The same gas mapper factory call is made twice, once for each of the two arguments.
    this.diveBalloonsMapperProvider = DiveBalloonsMapper_Factory.create(DiveGasMapper_Factory.create(), DiveGasMapper_Factory.create());
    // The DiveMapper needs the balloons mapper from the line above, the measure system and the
    // RealmService. All three must already be assigned.
    this.diveMapperProvider = DiveMapper_Factory.create(DiveLocationMapper_Factory.create(), diveBalloonsMapperProvider, provideMeasureSystemProvider, DiveUserMapper_Factory.create(), provideRealmServiceProvider);
    // This is the first point where the details mapper and the DiveMapper are both available. That
    // is why the confirm ViewModel comes here.
    this.diveConfirmViewModelProvider = DiveConfirmViewModel_Factory.create(provideDiveLocalRepositoryProvider, provideRealmServiceProvider, diveDetailsMapperVmProvider, diveMapperProvider);
    this.editDiveViewModelProvider = EditDiveViewModel_Factory.create(provideDiveLocalRepositoryProvider, diveDetailsMapperVmProvider, provideRealmServiceProvider, diveMapperProvider, diveRealmMapperProvider);
    // Needs only the shared repository and the shared Realm.
    this.createDiveViewModelProvider = CreateDiveViewModel_Factory.create(provideDiveLocalRepositoryProvider, provideRealmProvider);
    this.diveDepthViewModelProvider = DiveDepthViewModel_Factory.create(provideDiveLocalRepositoryProvider);
    this.statisticVmMapperProvider = StatisticVmMapper_Factory.create(provideCurrentContextProvider);
    // Built from the shared Realm and the statistic mapper. This is the last ViewModel the map
    // needs.
    this.viewModelStatisticTabProvider = ViewModelStatisticTab_Factory.create(provideRealmProvider, statisticVmMapperProvider);
    // Sized for exactly 20 entries, so it has to come after all 20 ViewModel providers. The map
    // keeps providers, so a lookup by class and a get on the result builds a new ViewModel each
    // time. For example, asking for DiveGasViewModel.class twice gives two ViewModels that share
    // one DiveLocalRepository.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(20).put(ViewModelHistory.class, (Provider) viewModelHistoryProvider).put(ViewModelPickSpot.class, (Provider) viewModelPickSpotProvider).put(ViewModelNewSpot.class, (Provider) viewModelNewSpotProvider).put(DiveNumberViewModel.class, (Provider) diveNumberViewModelProvider).put(DiveConditionViewModel.class, (Provider) diveConditionViewModelProvider).put(DiveBalloonsViewModel.class, (Provider) diveBalloonsViewModelProvider).put(DiveGasViewModel.class, (Provider) diveGasViewModelProvider).put(DiveGasPressureViewModel.class, (Provider) diveGasPressureViewModelProvider).put(DiveTimeViewModel.class, (Provider) diveTimeViewModelProvider).put(DiveBallastViewModel.class, (Provider) diveBallastViewModelProvider).put(DiveTemperatureViewModel.class, (Provider) diveTemperatureViewModelProvider).put(DiveVisibilityViewModel.class, (Provider) diveVisibilityViewModelProvider).put(DiveSuitViewModel.class, (Provider) diveSuitViewModelProvider).put(DiveNotesViewModel.class, (Provider) diveNotesViewModelProvider).put(DivePartnerViewModel.class, (Provider) divePartnerViewModelProvider).put(DiveConfirmViewModel.class, (Provider) diveConfirmViewModelProvider).put(EditDiveViewModel.class, (Provider) editDiveViewModelProvider).put(CreateDiveViewModel.class, (Provider) createDiveViewModelProvider).put(DiveDepthViewModel.class, (Provider) diveDepthViewModelProvider).put(ViewModelStatisticTab.class, (Provider) viewModelStatisticTabProvider).build();
    // Last line, because it needs the map provider. The ViewModelFactory is cached, so every
    // fragment below receives the same factory object.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Entry point the App calls on itself. It only assigns the App's dispatcher and returns.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Each call builds a new dispatcher over a new map. The providers behind the map are the
   * component's fields, so every dispatcher reaches the same cached objects.
   */
  private App injectApp(App instance) {
    // Assigns the dispatcher to the App. After this, the App can resolve an injector for any of
    // the 38 mapped classes.
    App_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Every factory below has the same shape. It rejects a null screen with a NullPointerException,
   * then returns a new subcomponent. These factories are inner classes so the subcomponents can
   * read this component's provider fields.
   */
  private final class FragmentHistorySubcomponentFactory implements FragmentsModule_BindFragmentHistory.FragmentHistorySubcomponent.Factory {
    @Override
    public FragmentsModule_BindFragmentHistory.FragmentHistorySubcomponent create(FragmentHistory instance) {
      // A null screen fails here, before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new FragmentHistorySubcomponentImpl(instance);
    }
  }

  private final class FragmentMainSubcomponentFactory implements FragmentsModule_BindFragmentMain.FragmentMainSubcomponent.Factory {
    @Override
    public FragmentsModule_BindFragmentMain.FragmentMainSubcomponent create(FragmentMain instance) {
      Preconditions.checkNotNull(instance);
      return new FragmentMainSubcomponentImpl(instance);
    }
  }

  private final class DiveSpotFragmentSubcomponentFactory implements FragmentsModule_BindPickSpotFragment.DiveSpotFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindPickSpotFragment.DiveSpotFragmentSubcomponent create(DiveSpotFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveSpotFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveSpotFragmentSubcomponentFactory implements FragmentsModule_BindEditSpotMapFragment.EditDiveSpotFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditSpotMapFragment.EditDiveSpotFragmentSubcomponent create(EditDiveSpotFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveSpotFragmentSubcomponentImpl(instance);
    }
  }

  private final class NewSpotFragmentSubcomponentFactory implements FragmentsModule_BindFragmentNewSpot.NewSpotFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindFragmentNewSpot.NewSpotFragmentSubcomponent create(NewSpotFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NewSpotFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveNumberFragmentSubcomponentFactory implements FragmentsModule_BindDiveNumberFragment.DiveNumberFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveNumberFragment.DiveNumberFragmentSubcomponent create(DiveNumberFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveNumberFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveNumberFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveNumberFragment.EditDiveNumberFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveNumberFragment.EditDiveNumberFragmentSubcomponent create(EditDiveNumberFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveNumberFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveConditionFragmentSubcomponentFactory implements FragmentsModule_BindDivingConditionFragment.DiveConditionFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDivingConditionFragment.DiveConditionFragmentSubcomponent create(DiveConditionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveConditionFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveConditionFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveConditionFragment.EditDiveConditionFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveConditionFragment.EditDiveConditionFragmentSubcomponent create(EditDiveConditionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveConditionFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveBalloonsFragmentSubcomponentFactory implements FragmentsModule_BindDiveBalloonsFragment.DiveBalloonsFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveBalloonsFragment.DiveBalloonsFragmentSubcomponent create(DiveBalloonsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveBalloonsFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveBalloonsFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveBalloonsFragment.EditDiveBalloonsFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveBalloonsFragment.EditDiveBalloonsFragmentSubcomponent create(EditDiveBalloonsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveBalloonsFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveGasFragmentSubcomponentFactory implements FragmentsModule_BindDiveGasFragment.DiveGasFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveGasFragment.DiveGasFragmentSubcomponent create(DiveGasFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveGasFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveGasFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveGasFragment.EditDiveGasFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveGasFragment.EditDiveGasFragmentSubcomponent create(EditDiveGasFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveGasFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveGasPressureFragmentSubcomponentFactory implements FragmentsModule_BindDiveGasPressureFragment.DiveGasPressureFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveGasPressureFragment.DiveGasPressureFragmentSubcomponent create(DiveGasPressureFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveGasPressureFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveGasPressureFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveGasPressureFragment.EditDiveGasPressureFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveGasPressureFragment.EditDiveGasPressureFragmentSubcomponent create(EditDiveGasPressureFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveGasPressureFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveDepthFragmentSubcomponentFactory implements FragmentsModule_BindDiveDepthFragment.DiveDepthFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveDepthFragment.DiveDepthFragmentSubcomponent create(DiveDepthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveDepthFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveDepthFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveDepthFragment.EditDiveDepthFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveDepthFragment.EditDiveDepthFragmentSubcomponent create(EditDiveDepthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveDepthFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveTimeFragmentSubcomponentFactory implements FragmentsModule_BindDiveTimeFragment.DiveTimeFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveTimeFragment.DiveTimeFragmentSubcomponent create(DiveTimeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveTimeFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveTimeFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveTimeFragment.EditDiveTimeFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveTimeFragment.EditDiveTimeFragmentSubcomponent create(EditDiveTimeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveTimeFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveBallastFragmentSubcomponentFactory implements FragmentsModule_BindDiveBallastFragment.DiveBallastFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveBallastFragment.DiveBallastFragmentSubcomponent create(DiveBallastFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveBallastFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveBallastFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveBallastFragment.EditDiveBallastFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveBallastFragment.EditDiveBallastFragmentSubcomponent create(EditDiveBallastFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveBallastFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveTemperatureFragmentSubcomponentFactory implements FragmentsModule_BindDiveTemperatureFragment.DiveTemperatureFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveTemperatureFragment.DiveTemperatureFragmentSubcomponent create(DiveTemperatureFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveTemperatureFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveTemperatureFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveTemperatureFragment.EditDiveTemperatureFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveTemperatureFragment.EditDiveTemperatureFragmentSubcomponent create(EditDiveTemperatureFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveTemperatureFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveVisibilityFragmentSubcomponentFactory implements FragmentsModule_BindDiveVisibilityFragment.DiveVisibilityFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveVisibilityFragment.DiveVisibilityFragmentSubcomponent create(DiveVisibilityFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveVisibilityFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveVisibilityFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveVisibilityFragment.EditDiveVisibilityFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveVisibilityFragment.EditDiveVisibilityFragmentSubcomponent create(EditDiveVisibilityFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveVisibilityFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveSuitFragmentSubcomponentFactory implements FragmentsModule_BindDiveSuitFragment.DiveSuitFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveSuitFragment.DiveSuitFragmentSubcomponent create(DiveSuitFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveSuitFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveSuitFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveSuitFragment.EditDiveSuitFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveSuitFragment.EditDiveSuitFragmentSubcomponent create(EditDiveSuitFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveSuitFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveNotesFragmentSubcomponentFactory implements FragmentsModule_BindDiveNotesFragment.DiveNotesFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveNotesFragment.DiveNotesFragmentSubcomponent create(DiveNotesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveNotesFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveNotesFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveNotesFragment.EditDiveNotesFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveNotesFragment.EditDiveNotesFragmentSubcomponent create(EditDiveNotesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveNotesFragmentSubcomponentImpl(instance);
    }
  }

  private final class DivePartnerFlowFragmentSubcomponentFactory implements FragmentsModule_BindDivePartnerFlowFragment.DivePartnerFlowFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDivePartnerFlowFragment.DivePartnerFlowFragmentSubcomponent create(DivePartnerFlowFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DivePartnerFlowFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDivePartnerFragmentSubcomponentFactory implements FragmentsModule_BindEditDivePartnerFragment.EditDivePartnerFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDivePartnerFragment.EditDivePartnerFragmentSubcomponent create(EditDivePartnerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDivePartnerFragmentSubcomponentImpl(instance);
    }
  }

  private final class DiveConfirmFragmentSubcomponentFactory implements FragmentsModule_BindDiveConfirmFragment.DiveConfirmFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindDiveConfirmFragment.DiveConfirmFragmentSubcomponent create(DiveConfirmFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DiveConfirmFragmentSubcomponentImpl(instance);
    }
  }

  private final class EditDiveFragmentSubcomponentFactory implements FragmentsModule_BindEditDiveFragment.EditDiveFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindEditDiveFragment.EditDiveFragmentSubcomponent create(EditDiveFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EditDiveFragmentSubcomponentImpl(instance);
    }
  }

  private final class CreateDiveFragmentSubcomponentFactory implements FragmentsModule_BindCreateDiveFragment.CreateDiveFragmentSubcomponent.Factory {
    @Override
    public FragmentsModule_BindCreateDiveFragment.CreateDiveFragmentSubcomponent create(CreateDiveFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CreateDiveFragmentSubcomponentImpl(instance);
    }
  }

  private final class FragmentStatisticSubcomponentFactory implements FragmentsModule_BindFragmentStatistic.FragmentStatisticSubcomponent.Factory {
    @Override
    public FragmentsModule_BindFragmentStatistic.FragmentStatisticSubcomponent create(FragmentStatistic instance) {
      Preconditions.checkNotNull(instance);
      return new FragmentStatisticSubcomponentImpl(instance);
    }
  }

  private final class FragmentStatisticTabSubcomponentFactory implements FragmentsModule_BindFragmentStatisticTab.FragmentStatisticTabSubcomponent.Factory {
    @Override
    public FragmentsModule_BindFragmentStatisticTab.FragmentStatisticTabSubcomponent create(FragmentStatisticTab instance) {
      Preconditions.checkNotNull(instance);
      return new FragmentStatisticTabSubcomponentImpl(instance);
    }
  }

  private final class MainActivitySubcomponentFactory implements ActivityModule_BindMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindMainActivity.MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  private final class ExportPDFActivitySubcomponentFactory implements ActivityModule_BindExportPDFActivity.ExportPDFActivitySubcomponent.Factory {
    @Override
    public ActivityModule_BindExportPDFActivity.ExportPDFActivitySubcomponent create(ExportPDFActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ExportPDFActivitySubcomponentImpl(instance);
    }
  }

  /**
   * The constructor takes the screen but stores nothing. Injection acts only on the object later
   * passed to inject, which need not be the same one.
   */
  private final class FragmentHistorySubcomponentImpl implements FragmentsModule_BindFragmentHistory.FragmentHistorySubcomponent {
    private FragmentHistorySubcomponentImpl(FragmentHistory instance) {
    }

    /**
     * Builds a new history adapter, with eight new delegates, on every injection. No two
     * FragmentHistory instances share an adapter or a delegate. The arguments are positional, so
     * their order has to match the adapter's constructor.
     */
    private RecyclerAdapterHistory getRecyclerAdapterHistory() {
      return new RecyclerAdapterHistory(new DiveDelegate(), new AcceptedDiveDelegate(), new EmptyDelegate(), new DiveInvitationHeaderDelegate(), new DiveInvitationDelegate(), new AcceptedDiveHeaderDelegate(), new MergeAsNewDiveDelegate(), new MergeDiveDelegate());
    }

    @Override
    public void inject(FragmentHistory instance) {
      injectFragmentHistory(instance);
    }

    private FragmentHistory injectFragmentHistory(FragmentHistory instance) {
      // Hands over the component-wide ViewModelFactory. The first injection that gets here
      // triggers its creation.
      FragmentHistory_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      // Adapter assignment happens after the factory. Each call produces its own adapter.
      FragmentHistory_MembersInjector.injectAdapter(instance, getRecyclerAdapterHistory());
      return instance;
    }
  }

  private final class FragmentMainSubcomponentImpl implements FragmentsModule_BindFragmentMain.FragmentMainSubcomponent {
    private FragmentMainSubcomponentImpl(FragmentMain instance) {
    }

    @Override
    public void inject(FragmentMain instance) {
      injectFragmentMain(instance);
    }

    private FragmentMain injectFragmentMain(FragmentMain instance) {
      // The main screen's only injected member is a new PagesAdapter. It gets no ViewModel
      // factory.
      FragmentMain_MembersInjector.injectAdapter(instance, new PagesAdapter());
      return instance;
    }
  }

  private final class DiveSpotFragmentSubcomponentImpl implements FragmentsModule_BindPickSpotFragment.DiveSpotFragmentSubcomponent {
    private DiveSpotFragmentSubcomponentImpl(DiveSpotFragment instance) {
    }

    @Override
    public void inject(DiveSpotFragment instance) {
      injectDiveSpotFragment(instance);
    }

    private DiveSpotFragment injectDiveSpotFragment(DiveSpotFragment instance) {
      // Assigns through the shared base-fragment injector, the same way the step screens do.
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      // A new locations adapter for each injection.
      DiveSpotFragment_MembersInjector.injectAdapter(instance, new RecyclerAdapterLocations());
      return instance;
    }
  }

  private final class EditDiveSpotFragmentSubcomponentImpl implements FragmentsModule_BindEditSpotMapFragment.EditDiveSpotFragmentSubcomponent {
    private EditDiveSpotFragmentSubcomponentImpl(EditDiveSpotFragment instance) {
    }

    @Override
    public void inject(EditDiveSpotFragment instance) {
      injectEditDiveSpotFragment(instance);
    }

    private EditDiveSpotFragment injectEditDiveSpotFragment(EditDiveSpotFragment instance) {
      // The edit-spot screen uses the pick-spot screen's members injectors. It therefore receives
      // the same shared factory and its own new locations adapter.
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      DiveSpotFragment_MembersInjector.injectAdapter(instance, new RecyclerAdapterLocations());
      return instance;
    }
  }

  private final class NewSpotFragmentSubcomponentImpl implements FragmentsModule_BindFragmentNewSpot.NewSpotFragmentSubcomponent {
    private NewSpotFragmentSubcomponentImpl(NewSpotFragment instance) {
    }

    @Override
    public void inject(NewSpotFragment instance) {
      injectNewSpotFragment(instance);
    }

    private NewSpotFragment injectNewSpotFragment(NewSpotFragment instance) {
      // Uses NewSpotFragment's own members injector for the factory, not the base-fragment one.
      // Nothing else is assigned.
      NewSpotFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveNumberFragmentSubcomponentImpl implements FragmentsModule_BindDiveNumberFragment.DiveNumberFragmentSubcomponent {
    private DiveNumberFragmentSubcomponentImpl(DiveNumberFragment instance) {
    }

    @Override
    public void inject(DiveNumberFragment instance) {
      injectDiveNumberFragment(instance);
    }

    private DiveNumberFragment injectDiveNumberFragment(DiveNumberFragment instance) {
      // Each step screen from here on receives the one cached ViewModelFactory, assigned through
      // the base-fragment injector.
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveNumberFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveNumberFragment.EditDiveNumberFragmentSubcomponent {
    private EditDiveNumberFragmentSubcomponentImpl(EditDiveNumberFragment instance) {
    }

    @Override
    public void inject(EditDiveNumberFragment instance) {
      injectEditDiveNumberFragment(instance);
    }

    private EditDiveNumberFragment injectEditDiveNumberFragment(EditDiveNumberFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveConditionFragmentSubcomponentImpl implements FragmentsModule_BindDivingConditionFragment.DiveConditionFragmentSubcomponent {
    private DiveConditionFragmentSubcomponentImpl(DiveConditionFragment instance) {
    }

    @Override
    public void inject(DiveConditionFragment instance) {
      injectDiveConditionFragment(instance);
    }

    private DiveConditionFragment injectDiveConditionFragment(DiveConditionFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveConditionFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveConditionFragment.EditDiveConditionFragmentSubcomponent {
    private EditDiveConditionFragmentSubcomponentImpl(EditDiveConditionFragment instance) {
    }

    @Override
    public void inject(EditDiveConditionFragment instance) {
      injectEditDiveConditionFragment(instance);
    }

    private EditDiveConditionFragment injectEditDiveConditionFragment(
        EditDiveConditionFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveBalloonsFragmentSubcomponentImpl implements FragmentsModule_BindDiveBalloonsFragment.DiveBalloonsFragmentSubcomponent {
    private DiveBalloonsFragmentSubcomponentImpl(DiveBalloonsFragment instance) {
    }

    @Override
    public void inject(DiveBalloonsFragment instance) {
      injectDiveBalloonsFragment(instance);
    }

    private DiveBalloonsFragment injectDiveBalloonsFragment(DiveBalloonsFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveBalloonsFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveBalloonsFragment.EditDiveBalloonsFragmentSubcomponent {
    private EditDiveBalloonsFragmentSubcomponentImpl(EditDiveBalloonsFragment instance) {
    }

    @Override
    public void inject(EditDiveBalloonsFragment instance) {
      injectEditDiveBalloonsFragment(instance);
    }

    private EditDiveBalloonsFragment injectEditDiveBalloonsFragment(
        EditDiveBalloonsFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveGasFragmentSubcomponentImpl implements FragmentsModule_BindDiveGasFragment.DiveGasFragmentSubcomponent {
    private DiveGasFragmentSubcomponentImpl(DiveGasFragment instance) {
    }

    @Override
    public void inject(DiveGasFragment instance) {
      injectDiveGasFragment(instance);
    }

    private DiveGasFragment injectDiveGasFragment(DiveGasFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveGasFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveGasFragment.EditDiveGasFragmentSubcomponent {
    private EditDiveGasFragmentSubcomponentImpl(EditDiveGasFragment instance) {
    }

    @Override
    public void inject(EditDiveGasFragment instance) {
      injectEditDiveGasFragment(instance);
    }

    private EditDiveGasFragment injectEditDiveGasFragment(EditDiveGasFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveGasPressureFragmentSubcomponentImpl implements FragmentsModule_BindDiveGasPressureFragment.DiveGasPressureFragmentSubcomponent {
    private DiveGasPressureFragmentSubcomponentImpl(DiveGasPressureFragment instance) {
    }

    @Override
    public void inject(DiveGasPressureFragment instance) {
      injectDiveGasPressureFragment(instance);
    }

    private DiveGasPressureFragment injectDiveGasPressureFragment(DiveGasPressureFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveGasPressureFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveGasPressureFragment.EditDiveGasPressureFragmentSubcomponent {
    private EditDiveGasPressureFragmentSubcomponentImpl(EditDiveGasPressureFragment instance) {
    }

    @Override
    public void inject(EditDiveGasPressureFragment instance) {
      injectEditDiveGasPressureFragment(instance);
    }

    private EditDiveGasPressureFragment injectEditDiveGasPressureFragment(
        EditDiveGasPressureFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveDepthFragmentSubcomponentImpl implements FragmentsModule_BindDiveDepthFragment.DiveDepthFragmentSubcomponent {
    private DiveDepthFragmentSubcomponentImpl(DiveDepthFragment instance) {
    }

    @Override
    public void inject(DiveDepthFragment instance) {
      injectDiveDepthFragment(instance);
    }

    private DiveDepthFragment injectDiveDepthFragment(DiveDepthFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveDepthFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveDepthFragment.EditDiveDepthFragmentSubcomponent {
    private EditDiveDepthFragmentSubcomponentImpl(EditDiveDepthFragment instance) {
    }

    @Override
    public void inject(EditDiveDepthFragment instance) {
      injectEditDiveDepthFragment(instance);
    }

    private EditDiveDepthFragment injectEditDiveDepthFragment(EditDiveDepthFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveTimeFragmentSubcomponentImpl implements FragmentsModule_BindDiveTimeFragment.DiveTimeFragmentSubcomponent {
    private DiveTimeFragmentSubcomponentImpl(DiveTimeFragment instance) {
    }

    @Override
    public void inject(DiveTimeFragment instance) {
      injectDiveTimeFragment(instance);
    }

    private DiveTimeFragment injectDiveTimeFragment(DiveTimeFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveTimeFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveTimeFragment.EditDiveTimeFragmentSubcomponent {
    private EditDiveTimeFragmentSubcomponentImpl(EditDiveTimeFragment instance) {
    }

    @Override
    public void inject(EditDiveTimeFragment instance) {
      injectEditDiveTimeFragment(instance);
    }

    private EditDiveTimeFragment injectEditDiveTimeFragment(EditDiveTimeFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveBallastFragmentSubcomponentImpl implements FragmentsModule_BindDiveBallastFragment.DiveBallastFragmentSubcomponent {
    private DiveBallastFragmentSubcomponentImpl(DiveBallastFragment instance) {
    }

    @Override
    public void inject(DiveBallastFragment instance) {
      injectDiveBallastFragment(instance);
    }

    private DiveBallastFragment injectDiveBallastFragment(DiveBallastFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveBallastFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveBallastFragment.EditDiveBallastFragmentSubcomponent {
    private EditDiveBallastFragmentSubcomponentImpl(EditDiveBallastFragment instance) {
    }

    @Override
    public void inject(EditDiveBallastFragment instance) {
      injectEditDiveBallastFragment(instance);
    }

    private EditDiveBallastFragment injectEditDiveBallastFragment(EditDiveBallastFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveTemperatureFragmentSubcomponentImpl implements FragmentsModule_BindDiveTemperatureFragment.DiveTemperatureFragmentSubcomponent {
    private DiveTemperatureFragmentSubcomponentImpl(DiveTemperatureFragment instance) {
    }

    @Override
    public void inject(DiveTemperatureFragment instance) {
      injectDiveTemperatureFragment(instance);
    }

    private DiveTemperatureFragment injectDiveTemperatureFragment(DiveTemperatureFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveTemperatureFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveTemperatureFragment.EditDiveTemperatureFragmentSubcomponent {
    private EditDiveTemperatureFragmentSubcomponentImpl(EditDiveTemperatureFragment instance) {
    }

    @Override
    public void inject(EditDiveTemperatureFragment instance) {
      injectEditDiveTemperatureFragment(instance);
    }

    private EditDiveTemperatureFragment injectEditDiveTemperatureFragment(
        EditDiveTemperatureFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveVisibilityFragmentSubcomponentImpl implements FragmentsModule_BindDiveVisibilityFragment.DiveVisibilityFragmentSubcomponent {
    private DiveVisibilityFragmentSubcomponentImpl(DiveVisibilityFragment instance) {
    }

    @Override
    public void inject(DiveVisibilityFragment instance) {
      injectDiveVisibilityFragment(instance);
    }

    private DiveVisibilityFragment injectDiveVisibilityFragment(DiveVisibilityFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      // The measure system is read from the module once per injection and stored on the fragment.
      // The mappers above instead read it through a provider every time they are constructed.
      DiveVisibilityFragment_MembersInjector.injectMeasureSystem(instance, ApplicationModule_ProvideMeasureSystemFactory.provideMeasureSystem(applicationModule));
      return instance;
    }
  }

  private final class EditDiveVisibilityFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveVisibilityFragment.EditDiveVisibilityFragmentSubcomponent {
    private EditDiveVisibilityFragmentSubcomponentImpl(EditDiveVisibilityFragment instance) {
    }

    @Override
    public void inject(EditDiveVisibilityFragment instance) {
      injectEditDiveVisibilityFragment(instance);
    }

    private EditDiveVisibilityFragment injectEditDiveVisibilityFragment(
        EditDiveVisibilityFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      // The edit visibility screen reuses the visibility screen's members injector. It takes its
      // measure system from the module in the same way.
      DiveVisibilityFragment_MembersInjector.injectMeasureSystem(instance, ApplicationModule_ProvideMeasureSystemFactory.provideMeasureSystem(applicationModule));
      return instance;
    }
  }

  private final class DiveSuitFragmentSubcomponentImpl implements FragmentsModule_BindDiveSuitFragment.DiveSuitFragmentSubcomponent {
    private DiveSuitFragmentSubcomponentImpl(DiveSuitFragment instance) {
    }

    @Override
    public void inject(DiveSuitFragment instance) {
      injectDiveSuitFragment(instance);
    }

    private DiveSuitFragment injectDiveSuitFragment(DiveSuitFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveSuitFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveSuitFragment.EditDiveSuitFragmentSubcomponent {
    private EditDiveSuitFragmentSubcomponentImpl(EditDiveSuitFragment instance) {
    }

    @Override
    public void inject(EditDiveSuitFragment instance) {
      injectEditDiveSuitFragment(instance);
    }

    private EditDiveSuitFragment injectEditDiveSuitFragment(EditDiveSuitFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveNotesFragmentSubcomponentImpl implements FragmentsModule_BindDiveNotesFragment.DiveNotesFragmentSubcomponent {
    private DiveNotesFragmentSubcomponentImpl(DiveNotesFragment instance) {
    }

    @Override
    public void inject(DiveNotesFragment instance) {
      injectDiveNotesFragment(instance);
    }

    private DiveNotesFragment injectDiveNotesFragment(DiveNotesFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveNotesFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveNotesFragment.EditDiveNotesFragmentSubcomponent {
    private EditDiveNotesFragmentSubcomponentImpl(EditDiveNotesFragment instance) {
    }

    @Override
    public void inject(EditDiveNotesFragment instance) {
      injectEditDiveNotesFragment(instance);
    }

    private EditDiveNotesFragment injectEditDiveNotesFragment(EditDiveNotesFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DivePartnerFlowFragmentSubcomponentImpl implements FragmentsModule_BindDivePartnerFlowFragment.DivePartnerFlowFragmentSubcomponent {
    private DivePartnerFlowFragmentSubcomponentImpl(DivePartnerFlowFragment instance) {
    }

    @Override
    public void inject(DivePartnerFlowFragment instance) {
      injectDivePartnerFlowFragment(instance);
    }

    private DivePartnerFlowFragment injectDivePartnerFlowFragment(DivePartnerFlowFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDivePartnerFragmentSubcomponentImpl implements FragmentsModule_BindEditDivePartnerFragment.EditDivePartnerFragmentSubcomponent {
    private EditDivePartnerFragmentSubcomponentImpl(EditDivePartnerFragment instance) {
    }

    @Override
    public void inject(EditDivePartnerFragment instance) {
      injectEditDivePartnerFragment(instance);
    }

    private EditDivePartnerFragment injectEditDivePartnerFragment(EditDivePartnerFragment instance) {
      BaseDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DiveConfirmFragmentSubcomponentImpl implements FragmentsModule_BindDiveConfirmFragment.DiveConfirmFragmentSubcomponent {
    private DiveConfirmFragmentSubcomponentImpl(DiveConfirmFragment instance) {
    }

    /**
     * Builds a new details adapter, with eleven new delegates, for each confirm screen.
     * EditDiveSubcomponentImpl builds an identical adapter, but the two screens never share one.
     */
    private DiveDetailsAdapter getDiveDetailsAdapter() {
      return new DiveDetailsAdapter(new DiveNumberDateDelegate(), new DiveSpotDelegate(), new DiveConditionDelegate(), new DiveDepthTimeDelegate(), new DiveTemperatureDelegate(), new DiveBalloonDelegate(), new DiveSuitWeightDelegate(), new DiveVisibilityDelegate(), new DiveNotesDelegate(), new DivePartnerDelegate(), new DiveEmptyDelegate());
    }

    @Override
    public void inject(DiveConfirmFragment instance) {
      injectDiveConfirmFragment(instance);
    }

    private DiveConfirmFragment injectDiveConfirmFragment(DiveConfirmFragment instance) {
      // The adapter is assigned before the factory. Both are plain assignments done before inject
      // returns.
      DiveConfirmFragment_MembersInjector.injectAdapter(instance, getDiveDetailsAdapter());
      DiveConfirmFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditDiveFragmentSubcomponentImpl implements FragmentsModule_BindEditDiveFragment.EditDiveFragmentSubcomponent {
    private EditDiveFragmentSubcomponentImpl(EditDiveFragment instance) {
    }

    private DiveDetailsAdapter getDiveDetailsAdapter() {
      // Same delegate list and order as the confirm screen's adapter.
      return new DiveDetailsAdapter(new DiveNumberDateDelegate(), new DiveSpotDelegate(), new DiveConditionDelegate(), new DiveDepthTimeDelegate(), new DiveTemperatureDelegate(), new DiveBalloonDelegate(), new DiveSuitWeightDelegate(), new DiveVisibilityDelegate(), new DiveNotesDelegate(), new DivePartnerDelegate(), new DiveEmptyDelegate());
    }

    @Override
    public void inject(EditDiveFragment instance) {
      injectEditDiveFragment(instance);
    }

    private EditDiveFragment injectEditDiveFragment(EditDiveFragment instance) {
      // The edit screen gets its own adapter and the shared ViewModelFactory through
      // EditDiveFragment's members injector.
      EditDiveFragment_MembersInjector.injectAdapter(instance, getDiveDetailsAdapter());
      EditDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class CreateDiveFragmentSubcomponentImpl implements FragmentsModule_BindCreateDiveFragment.CreateDiveFragmentSubcomponent {
    private CreateDiveFragmentSubcomponentImpl(CreateDiveFragment instance) {
    }

    @Override
    public void inject(CreateDiveFragment instance) {
      injectCreateDiveFragment(instance);
    }

    private CreateDiveFragment injectCreateDiveFragment(CreateDiveFragment instance) {
      // The create screen's only injected member is the shared ViewModelFactory.
      CreateDiveFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FragmentStatisticSubcomponentImpl implements FragmentsModule_BindFragmentStatistic.FragmentStatisticSubcomponent {
    private FragmentStatisticSubcomponentImpl(FragmentStatistic instance) {
    }

    /**
     * Assigns nothing. The class is still in the dispatcher map, so injecting a FragmentStatistic
     * finds a factory and does nothing further.
     */
    @Override
    public void inject(FragmentStatistic instance) {
    }
  }

  private final class FragmentStatisticTabSubcomponentImpl implements FragmentsModule_BindFragmentStatisticTab.FragmentStatisticTabSubcomponent {
    private FragmentStatisticTabSubcomponentImpl(FragmentStatisticTab instance) {
    }

    private RecyclerAdapterStatistic getRecyclerAdapterStatistic() {
      // Five new delegates per statistic tab. Each tab fragment gets its own adapter.
      return new RecyclerAdapterStatistic(new AdapterStatisticHeaderDelegate(), new AdapterStatisticHoursHeaderDelegate(), new AdapterStatisticTitleDelegate(), new AdapterStatisticValueDelegate(), new AdapterStatisticDividerDelegate());
    }

    @Override
    public void inject(FragmentStatisticTab instance) {
      injectFragmentStatisticTab(instance);
    }

    private FragmentStatisticTab injectFragmentStatisticTab(FragmentStatisticTab instance) {
      // The factory is assigned before the adapter. Both are set before inject returns.
      FragmentStatisticTab_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      FragmentStatisticTab_MembersInjector.injectAdapter(instance, getRecyclerAdapterStatistic());
      return instance;
    }
  }

  private final class MainActivitySubcomponentImpl implements ActivityModule_BindMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity instance) {
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Gives the activity the component's one cached CurrentContext. The details and statistic
      // mappers receive that same object.
      BaseActivity_MembersInjector.injectCurrentContext(instance, provideCurrentContextProvider.get());
      return instance;
    }
  }

  private final class ExportPDFActivitySubcomponentImpl implements ActivityModule_BindExportPDFActivity.ExportPDFActivitySubcomponent {
    private ExportPDFActivitySubcomponentImpl(ExportPDFActivity instance) {
    }

    @Override
    public void inject(ExportPDFActivity instance) {
      injectExportPDFActivity(instance);
    }

    private ExportPDFActivity injectExportPDFActivity(ExportPDFActivity instance) {
      // ExportPDFActivity gets the same CurrentContext object as MainActivity.
      BaseActivity_MembersInjector.injectCurrentContext(instance, provideCurrentContextProvider.get());
      return instance;
    }
  }

  /**
   * Collects the single required input, the App, and builds the component from it.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application is called. build checks for that case.
     */
    private App application;

    @Override
    public Builder application(App application) {
      // Rejects null with a NullPointerException and returns this builder, so calls can be
      // chained.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // If application was never called, this throws an IllegalStateException naming App, and no
      // component is built.
      Preconditions.checkBuilderRequirement(application, App.class);
      // The three modules are created here with no arguments, so no outside module state enters
      // the graph. Building twice gives two independent graphs, each with its own Realm,
      // RealmService, DiveLocalRepository and ViewModelFactory.
      return new DaggerAppComponent(new RealmModule(), new ApplicationModule(), new LocalRepositoryModule(), application);
    }
  }
}
