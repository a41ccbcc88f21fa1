/*
 * A shared base for the app's activities. On create it injects dependencies, records itself as the
 * current context, and registers as a Retrofit failure callback. It also sets up network-issue
 * handling, the API and social-network view models, and a location listener. Location follows one
 * path: requestGeolocationAccess checks the device settings and asks for permission. A successful
 * check, a granted permission or, in subclasses, an accepted settings dialog leads to
 * requestLocation. requestLocation sends a cached or freshly fetched location to every registered
 * OnLocationChangeCallback. onDestroy undoes the registrations made in onCreate and
 * requestGeolocationAccess.
 */
package com.example.logan.diving

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider

import com.example.logan.diving.di.context.CurrentContext
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.interfaces.OnLocationChangeCallback
import com.example.logan.diving.mvvm.BaseView
import com.example.logan.diving.mvvm.network.ApiViewModel
import com.example.logan.diving.mvvm.socialnetworks.SocialNetworksViewModel
import com.example.logan.diving.utils.LocaleManager
import com.example.logan.diving.utils.NetworkIssueHandler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import dagger.android.AndroidInjection

import dive.number.data.api.APIModel
import dive.number.data.api.RetrofitFailureCallback

import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), BaseView, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RetrofitFailureCallback {

    /**
     * Created in onCreate only while still null, so a value assigned earlier is kept and is not
     * initialised a second time.
     */
    var socialNetworksViewModel: SocialNetworksViewModel? = null
    lateinit var apiViewModel: ApiViewModel
    /**
     * Built on the first call to requestGeolocationAccess and reused after that. It is
     * disconnected in onDestroy.
     */
    private var googleApiClient: GoogleApiClient? = null
    private var networkIssueHandler: NetworkIssueHandler? = null
    private lateinit var locationManager: LocationManager
    private lateinit var locationListener: LocationListener
    /**
     * The list holds strong references until the activity ends, so each caller must remove its
     * callback when it goes away.
     */
    private val onLocationChangeCallbacks = arrayListOf<OnLocationChangeCallback>()
    /**
     * A one-shot back handler: onBackPressed runs it once, then clears it.
     */
    private var onBackPressed: (() -> Unit)? = null

    fun setOnBackPressed(onBackPressed: (() -> Unit)?) {
        this.onBackPressed = onBackPressed
    }

    @Inject lateinit var currentContext: CurrentContext

    override fun getAuthKey(): String? =
        App.token

    fun addOnLocationChangeCallback(onLocationChangeCallback: OnLocationChangeCallback) {
        onLocationChangeCallbacks.add(onLocationChangeCallback)
    }

    fun removeOnLocationChangeCallback(onLocationChangeCallback: OnLocationChangeCallback) {
        onLocationChangeCallbacks.remove(onLocationChangeCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger-android expects, so currentContext is
        // ready for the set call below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        currentContext.set(this)
        networkIssueHandler = NetworkIssueHandler(this)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Every fix is stored in the companion field that all activities share. Later
                // requestLocation calls replay it instead of asking the system.
                currentLocations = location
                onLocationChangeCallbacks.forEach { it.onUserLocationChanged(location) }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String?) {}

            override fun onProviderDisabled(provider: String?) {}
        }
        apiViewModel = ViewModelProvider(this).get(ApiViewModel::class.java)
        // The callback is added here and removed in onDestroy, so failure() reaches this activity
        // only while it exists.
        APIModel.addRetrofitFailureCallback(this)
        if (socialNetworksViewModel == null) {
            socialNetworksViewModel = ViewModelProvider(this).get(SocialNetworksViewModel::class.java)
            socialNetworksViewModel?.init(this)
        }
    }

    override fun onBackPressed() {
        // A registered handler replaces the default once. The next back press, with no new handler
        // set, pops or finishes as usual.
        if (onBackPressed != null) {
            onBackPressed?.invoke()
            onBackPressed = null
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        socialNetworksViewModel?.easyLogin?.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to every attached fragment, including results for requests the
        // fragments did not start.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Throws if the framework passes a null base context.
        super.attachBaseContext(LocaleManager.attachLocale(newBase!!))
    }

    override fun onDestroy() {
        super.onDestroy()
        APIModel.removeRetrofitFailureCallback(this)
        googleApiClient?.disconnect()
        // Cancels a requestSingleUpdate that is still pending, so the listener is not called after
        // destruction.
        locationManager.removeUpdates(locationListener)
    }

    fun popBackStack() {
        // Popping after the state is saved would throw IllegalStateException, so the pop is
        // skipped instead.
        if (!supportFragmentManager.isStateSaved)
            supportFragmentManager.popBackStack()
    }

    override fun failure(failure: String?) {
        this.hideProgress()
        networkIssueHandler?.handle(failure)
    }

    /**
     * The settings check and the permission prompt both start here, independently. Either one can
     * later trigger requestLocation.
     */
    fun requestGeolocationAccess() {

        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build()
            googleApiClient?.connect()
        }
        val locationRequests = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Times are in milliseconds: a 30 s preferred interval and a 5 s fastest interval.
            interval = 30 * 1000
            fastestInterval = 5 * 1000
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequests)
        // Makes the settings dialog appear without a "never" choice.
        builder.setAlwaysShow(true)

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback {
            // Any other status code is ignored.
            when (it.status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> {
                    requestLocation()
                }
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    try {
                        // The outcome arrives in onActivityResult with
                        // REQUEST_LOCATION_PERMISSION. MainActivity calls requestLocation there on
                        // RESULT_OK.
                        it.status.startResolutionForResult(this@BaseActivity, REQUEST_LOCATION_PERMISSION)
                    } catch (e: IntentSender.SendIntentException) {
                    }
            }
        }
        // Before API 23, permissions are granted at install, so the prompt is only needed from M
        // onwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once the prompt is granted, the location that requestLocation skipped is fetched.
        if (requestCode == REQUEST_LOCATION_PERMISSION && isLocationPermissionGranted(this))
            requestLocation()
    }

    /**
     * The lint warning is suppressed because the permission guard below runs first.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        if (!isLocationPermissionGranted(this))
            return

        // Once any fix has been cached, no system request is made and the old location is
        // re-dispatched through the listener.
        if (currentLocations != null) {
            locationListener.onLocationChanged(currentLocations!!)
        } else {
            LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnCompleteListener {
                val location = it.result
                // The last known location can be null when the device has no recent fix. In that
                // case no callback is notified.
                location?.let {
                    onLocationChangeCallbacks.forEach { it.onUserLastKnownLocation(location) }
                }
            }
            val locationCriteria = Criteria().apply {
                accuracy = Criteria.ACCURACY_FINE
            }
            // With a null looper, the update arrives on the calling thread's looper. It is then
            // delivered to locationListener, which caches it.
            locationManager.requestSingleUpdate(locationCriteria, locationListener, null)
        }

    }

    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionSuspended(i: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    companion object {
        /**
         * Lives in the companion object, so it outlasts any single activity and is shared by every
         * subclass.
         */
        private var currentLocations: Location? = null
        /**
         * Used for both the runtime permission prompt and the settings resolution dialog.
         */
        const val REQUEST_LOCATION_PERMISSION = 1002

        /**
         * True below M, or when either the fine or the coarse permission is granted.
         */
        fun isLocationPermissionGranted(activity: Context) = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}

const val KEY_AUTH_KEY = "key_auth_key"
