/*
 * Starts the app's services and holds app-wide state that the rest of the code reads through the
 * companion object. onCreate sets up session recording, the gyroscope observer, the API layer, a
 * migrating Realm configuration and Dagger injection. The companion wraps the stored session
 * token, sync timestamps, dive numbering, onboarding flags, the cached profile and the unit system
 * as properties over one private SharedPreferences file. Every companion member goes through
 * `application`, so none can be used before onCreate has assigned it.
 */
package com.example.logan.diving

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager

import androidx.multidex.MultiDex

import com.example.logan.diving.di.DaggerAppComponent
import com.example.logan.diving.easylogin.networks.FacebookNetwork
import com.example.logan.diving.utils.GyroscopeObserver
import com.example.logan.diving.utils.LocaleManager
import com.google.gson.Gson
import com.cyvazo.sdk.smartlook.Smartlook

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import dive.number.data.api.APIModel
import dive.number.data.api.TokenProvider
import dive.number.data.api.model.UsersSettingsResponse
import dive.number.data.database.createBalloonScheme
import dive.number.data.database.createGasScheme
import dive.number.data.database.createRDiveScheme
import dive.number.data.database.createUserScheme
import dive.number.data.database.getDivesCount
import dive.number.data.database.dive.RBalloon
import dive.number.data.database.dive.RDive
import dive.number.data.database.dive.RGas
import dive.number.data.database.dive.RUser
import dive.number.data.model.MeasureSystem

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration

import javax.inject.Inject

const val SHARED_PREFERENCES = "divingSharedPreferences"

/**
 * Metres times this give feet, e.g. 10 m gives 32.808 ft.
 */
const val FT_COEFFICIENT = 3.2808

private const val KEY_SYNC_SPOTS_TIME = "KEY_SYNC_SPOTS_TIME"
private const val KEY_SYNC_DIVES_TIME = "KEY_SYNC_DIVES_TIME"
private const val KEY_LATEST_LOCATION = "KEY_LATEST_LOCATION"
private const val KEY_INVITATIONS_SYNC_TIME = "KEY_INVITATIONS_SYNC_TIME"
private const val KEY_STARTING_DIVE_NUMBER = "KEY_STARTING_DIVE_NUMBER"
private const val KEY_CREATED_DIVES_COUNT = "KEY_CREATED_DIVES_COUNT"

private const val USER_UNDERSTAND_SLIDE_DOWN = "USER_UNDERSTAND_SLIDE_DOWN"
private const val USER_UNDERSTAND_SLIDE_LEFT = "USER_UNDERSTAND_SLIDE_LEFT"

const val MEASURING_SYSTEM_METRIC = "MEASURING_SYSTEM_METRIC"

class App : Application(), HasAndroidInjector, TokenProvider {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Built once in onCreate and reused by every `realm` call; reading it earlier throws.
     */
    lateinit var configuration: RealmConfiguration

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()

        Smartlook.setup("YOUR_SMARTLOOK_API_KEY", true, 1)
        GyroscopeObserver.init(this)
        // Assigned before APIModel.init and everything after it, so code run from there can
        // already use the companion accessors.
        application = this

        APIModel.init(this)

        Realm.init(this)

        // On first creation Realm copies the bundled spots.realm asset, then compacts the file on
        // each launch; the migration blocks below are cumulative, so going from version 5 to 7
        // runs both the version 6 and version 7 blocks.
        configuration = RealmConfiguration.Builder()
                .compactOnLaunch()
                .assetFile("spots.realm")
                .schemaVersion(7)
                // Each step upgrades the schema from the previous version
                .migration(RealmMigration { realm, oldVersion, newVersion ->
                    val schema = realm.schema

                    // Version 0 files get the dive, balloon, gas and user classes plus a primary
                    // key on the bundled locations.
                    if (oldVersion <= 0) {
                        schema.createGasScheme()
                        schema.createBalloonScheme()
                        schema.createRDiveScheme()
                        schema.createUserScheme()

                        schema["RLocation"]?.addPrimaryKey("locationId")
                    }

                    if (oldVersion < 6 && newVersion >= 6) {
                        schema["RDive"]?.addField("spotRating", Int::class.java)
                        schema["RDive"]?.addField("underworldRating", Int::class.java)
                        schema["RDive"]?.addField("poultryRating", Int::class.java)
                    }

                    if (oldVersion < 7 && newVersion >= 7) {
                        schema["RUser"]?.addField("fb", Boolean::class.java)
                    }
                })
                .build()

        // Fills dispatchingAndroidInjector, so androidInjector() only works after this line.
        DaggerAppComponent.builder().application(this).build().inject(this)
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped with the chosen locale before MultiDex installs its extra
        // dex files.
        super.attachBaseContext(LocaleManager.attachLocale(base))
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the stored locale so a system configuration change does not replace it.
        LocaleManager.attachLocale(this)
    }

    override fun retrieveAccessToken(): String? {
        // Returns the stored value, which already carries the "Bearer " prefix added by the
        // setter.
        return token
    }

    companion object {

        lateinit var application: App

        /**
         * Each read opens a new Realm instance that the caller must close, as getActualDiveNumber
         * does with `use`.
         */
        val realm: Realm
            get() = Realm.getInstance(application.configuration)

        var token: String?
            get() = prefs.getString(KEY_AUTH_KEY, null)
            set(token) {
                // Storing null removes the session, which makes isAuthorized false.
                prefs.edit().putString(KEY_AUTH_KEY, if (token == null) null else "Bearer $token").apply()
            }

        val isAuthorized: Boolean
            get() = token != null

        /**
         * Clears the token and every sync timestamp, and sets the starting dive number back to -1
         * so it must be entered again. Then it deletes all dives, balloons, gases and users in a
         * background transaction and closes the instance once that transaction succeeds. The
         * created-dives counter, the profile and the onboarding flags are left as they are.
         */
        fun logout() {
            token = null
            spotSyncTime = 0
            diveSyncTime = 0
            invitationsSyncTime = 0
            startingDiveNumber = -1
            val instance = realm
            instance.executeTransactionAsync({ realm ->
                realm.delete(RDive::class.java)
                realm.delete(RBalloon::class.java)
                realm.delete(RGas::class.java)
                realm.delete(RUser::class.java)
            }, { instance.close() })
            FacebookNetwork.logout()
        }

        val prefs: SharedPreferences
            get() = application.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)

        var spotSyncTime: Long
            get() = prefs.getLong(KEY_SYNC_SPOTS_TIME, 0)
            set(value) {
                prefs.edit().putLong(KEY_SYNC_SPOTS_TIME, value).apply()
            }

        var diveSyncTime: Long
            get() = prefs.getLong(KEY_SYNC_DIVES_TIME, 0)
            set(value) {
                prefs.edit().putLong(KEY_SYNC_DIVES_TIME, value).apply()
            }

        /**
         * The getter never gives null: a missing value reads as -1, and assigning null also stores
         * -1.
         */
        var latestLocationID: Int?
            get() = prefs.getInt(KEY_LATEST_LOCATION, -1)
            set(value) {
                prefs.edit().putInt(KEY_LATEST_LOCATION, value ?: -1).apply()
            }

        var invitationsSyncTime: Long
            get() = prefs.getLong(KEY_INVITATIONS_SYNC_TIME, 0)
            set(value) {
                prefs.edit().putLong(KEY_INVITATIONS_SYNC_TIME, value).apply()
            }

        val context: Context
            get() = application.applicationContext

        val isNetworkAvailable: Boolean
            get() {
                // True when any active network exists, whether or not it is connected yet.
                val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                return connectivityManager?.activeNetworkInfo != null
            }

        /**
         * -1 is the "not yet given" marker, both as the preference default and after logout.
         */
        val isRequireProvideDivingNumber: Boolean
            get() = startingDiveNumber == -1

        var startingDiveNumber: Int
            get() = prefs.getInt(KEY_STARTING_DIVE_NUMBER, -1)
            set(diveNumber) {
                prefs.edit().putInt(KEY_STARTING_DIVE_NUMBER, diveNumber).apply()
            }

        /**
         * Adds the stored dives to the starting number, e.g. start 100 with 5 dives in Realm gives
         * 105.
         */
        fun getActualDiveNumber(): Int = realm.use { startingDiveNumber + it.getDivesCount() }

        /**
         * Each read has a side effect: it increments and saves the counter, so successive reads
         * return 1, 2, 3 and so on.
         */
        val autoIncrementDivesCount: Int
            get() {
                val count = prefs.getInt(KEY_CREATED_DIVES_COUNT, 0) + 1
                prefs.edit().putInt(KEY_CREATED_DIVES_COUNT, count).apply()
                return count
            }

        var userUnderstandSlideDownAnimation: Boolean
            get() = prefs.getBoolean(USER_UNDERSTAND_SLIDE_DOWN, false)
            set(bool) {
                prefs.edit().putBoolean(USER_UNDERSTAND_SLIDE_DOWN, bool).apply()
            }

        var userUnderstandSlideLeftAnimation: Boolean
            get() = prefs.getBoolean(USER_UNDERSTAND_SLIDE_LEFT, false)
            set(bool) {
                prefs.edit().putBoolean(USER_UNDERSTAND_SLIDE_LEFT, bool).apply()
            }

        var profile: UsersSettingsResponse.User
            get() {
                // Without a saved profile a fresh default User is returned, and changes to it are
                // kept only once it is assigned back.
                val json = prefs.getString("pref_key_user", null)
                return if (json != null) {
                    Gson().fromJson(json, UsersSettingsResponse.User::class.java)
                } else UsersSettingsResponse.User()
            }
            set(value) {
                val json = Gson().toJson(value)
                prefs.edit().putString("pref_key_user", json).apply()
            }

        var measureSystem: MeasureSystem
            get() {
                // With no stored value the metric system is assumed.
                val isMetricSystem = prefs.getBoolean(MEASURING_SYSTEM_METRIC, true)
                return if (isMetricSystem) MeasureSystem.METRIC else MeasureSystem.IMPERIAL
            }
            set(measureSystem) {
                prefs.edit().putBoolean(MEASURING_SYSTEM_METRIC, measureSystem == MeasureSystem.METRIC).apply()
            }

        val isImperialMeasureSystem: Boolean
            get() = measureSystem == MeasureSystem.IMPERIAL

    }
}
