/*
 * Drives the map used to pick a dive spot: it configures the GoogleMap, its cluster manager and
 * its renderer, loads the spot clusters for the visible region, and exposes the results through
 * LiveData. initWith must run first, because googleMap, clusterManager and renderer are lateinit
 * and every camera, rendering and map-type call reads them. When the camera goes idle,
 * loadClustersInCurrentMapRegion fetches the region's clusters and then calls
 * requestClusterRendering. That method merges the visible user spots and region spots with any
 * newly created spot and passes them to the cluster manager. Realm reads run on the IO dispatcher,
 * and each one opens and closes its own instance.
 */
package com.example.logan.diving.ui.dive.location

import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.TypedValue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.logan.diving.App
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.adapters.MyInfoWindowAdapter
import com.example.logan.diving.presentation.SpotsRepository
import com.example.logan.diving.presentation.isInside
import com.example.logan.diving.repositories.PreferencesRepository
import com.example.logan.diving.utils.map.DefaultSpotCluster
import com.example.logan.diving.utils.map.DiveClusterManager
import com.example.logan.diving.utils.map.DiveClusterRenderer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import dive.number.data.database.RealmService
import dive.number.data.database.getNearestLocation
import dive.number.data.database.readLatestLocation
import dive.number.data.database.searchSpots
import dive.number.data.mapper.DiveLocationMapper
import dive.number.data.repository.DiveLocalRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.LocationModel

class ViewModelPickSpot @Inject constructor(
    private val realmService: RealmService,
    private val mapper: DiveLocationMapper,
    private val diveLocalRepository: DiveLocalRepository,
    private val spotsRepository: SpotsRepository,
    private val preferencesRepository: PreferencesRepository
) :
    ViewModel(),

    GoogleMap.OnMarkerClickListener {

    lateinit var googleMap: GoogleMap
    private lateinit var clusterManager: DiveClusterManager
    lateinit var renderer: DiveClusterRenderer
    /**
     * The whole list is replaced by each fetch that runs to completion.
     */
    private val regionClusters = ArrayList<DefaultSpotCluster>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A set that is rebuilt on every render, so duplicates are dropped according to
     * DefaultSpotCluster's equals and hashCode.
     */
    private val renderClusters = HashSet<DefaultSpotCluster>()
    /**
     * Filled from the repository in initWith and read on every render.
     */
    private var userClusters = ArrayList<DefaultSpotCluster>()
    /**
     * Holds the most recent region fetch; starting a new fetch cancels this one, so only the
     * latest camera position takes effect.
     */
    private var fetchRenderClusterJob: Job? = null
    /**
     * Set by onNewLocationCreated and drawn on every render until it is replaced, whether or not
     * it lies in the visible region.
     */
    private var tmpNewSpotLocation: LocationModel? = null

    val visibleClustersData = MutableLiveData<List<DefaultSpotCluster>>()

    /**
     * Starts from the saved preference; toggleMapType updates both this value and the preference.
     */
    val mapTypeData = MutableLiveData(preferencesRepository.getMapType())

    val latestLocationData = MutableLiveData<LocationModel>()

    val searchSpotsData = MutableLiveData<List<LocationModel>>()

    /**
     * First gets the latest saved location from init, then the spot nearest the user whenever
     * setCurrentUserLocation runs.
     */
    val closestLocationData = MutableLiveData<LocationModel>()


    init {
        viewModelScope.launch {
            // The read, the mapping and the close all run on the IO thread, and only the mapped
            // model leaves the block.
            val closestLocation = withContext(Dispatchers.IO) {
                val realm = realmService.get()
                val result =
                    realm.readLatestLocation(App.latestLocationID)?.let {
                        mapper.reverse(it)
                    }
                realm.close()
                result
            }
            closestLocation?.let { closestLocationData.postValue(it) }
        }
    }

    /**
     * googleMap must be assigned before initGoogleMap and the launched load, because both read it
     * through the lateinit property.
     */
    fun initWith(activity: BaseActivity, googleMap: GoogleMap) {
        this.googleMap = googleMap
        initGoogleMap(googleMap, activity)
        viewModelScope.launch {
            userClusters.addAll(spotsRepository.getUserSpots())
            loadClustersInCurrentMapRegion()
        }
    }

    private fun initGoogleMap(googleMap: GoogleMap, activity: BaseActivity) {
        googleMap.uiSettings.isRotateGesturesEnabled = false
        // Adds 68 dp of top padding converted to pixels; at a display density of 2.0 that is 136
        // px.
        googleMap.setPadding(
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                68f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0,
            0
        )


        attachMapListenersAsync(googleMap)
        // Every marker tap re-arms the 500 ms delay on the idle listener; returning false lets the
        // map's default handling show the info window and center the camera on the marker.
        googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                attachMapListenersAsync(googleMap)
                return false
            }
        })
        val mapStyle = preferencesRepository.getMapType()
        // Dark text on the normal map and white text on any other type.
        val infoWindowTextColor = if (mapStyle == GoogleMap.MAP_TYPE_NORMAL) {
            Color.BLACK
        } else {
            Color.WHITE
        }
        clusterManager = DiveClusterManager(
            activity,
            googleMap
        )
        renderer = DiveClusterRenderer(
            activity,
            googleMap,
            clusterManager,
            infoWindowTextColor
        )
        // The spot stored in the local repository is highlighted, and if it has a position the
        // camera opens there.
        renderer.setHighlightedDiveLocation(diveLocalRepository.getLocation())

        clusterManager.renderer = renderer
        googleMap.setInfoWindowAdapter(MyInfoWindowAdapter(activity, renderer))

        googleMap.mapType = mapStyle

        val highlightedDivePosition = renderer.getHighlightedDiveLatLng()
        if (highlightedDivePosition != null) {
            moveCameraToLocation(highlightedDivePosition)
        }
    }

    fun setCurrentUserLocation(location: Location) {
        // A highlighted dive spot takes priority over the user's own position for the camera.
        val highlightedLatLng = renderer.getHighlightedDiveLatLng()
        if (highlightedLatLng != null) {
            moveCameraToLocation(highlightedLatLng)
        } else {
            moveCameraToLocation(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            )
        }
        viewModelScope.launch {
            val nearestLocation = withContext(Dispatchers.IO) {
                val realm = realmService.get()
                val result = getNearestLocation(realm, location)?.let { mapper.reverse(it) }
                realm.close()
                result
            }
            nearestLocation?.let { closestLocationData.postValue(it) }
        }
        requestClusterRendering()
    }

    fun toggleMapType() {
        val currentMapType = googleMap.mapType
        val newMapStyle: Int
        val newMarkerInfoWindowColor: Int
        // Types numbered above MAP_TYPE_NORMAL (satellite, terrain, hybrid) switch back to normal,
        // and normal or none switches to satellite.
        if (currentMapType > GoogleMap.MAP_TYPE_NORMAL) {
            newMapStyle = GoogleMap.MAP_TYPE_NORMAL
            newMarkerInfoWindowColor = Color.BLACK
        } else {
            newMapStyle = GoogleMap.MAP_TYPE_SATELLITE
            newMarkerInfoWindowColor = Color.WHITE
        }
        renderer.setMarkerInfoTextColor(newMarkerInfoWindowColor)
        mapTypeData.postValue(newMapStyle)
        preferencesRepository.setMapType(newMapStyle)
        // Clusters are rendered again so markers pick up the new info-window text color.
        requestClusterRendering()
    }

    /**
     * Shows the info window and returns true, which consumes the click.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.showInfoWindow()
        return true
    }

    fun onNewLocationCreated(location: LocationModel) {
        tmpNewSpotLocation = location
        loadClustersInCurrentMapRegion()
    }

    private fun loadClustersInCurrentMapRegion() {
        val zoomLevel = googleMap.cameraPosition.zoom
        val visibleRegion = googleMap.projection.visibleRegion
        // The camera state is read before launching, so the fetch uses the position at the moment
        // the camera went idle.
        fetchRenderClusterJob?.cancel()
        fetchRenderClusterJob = viewModelScope.launch {
            val clusters = spotsRepository.getSpotsWith(visibleRegion, zoomLevel)
            // The results wait 700 ms before being applied, so a newer camera stop in that time
            // cancels this job and the old results are never rendered.
            delay(700)
            regionClusters.apply {
                clear()
                addAll(clusters)
            }
            requestClusterRendering()
        }
    }

    fun setLocation(location: LocationModel) {
        diveLocalRepository.setLocation(location)
    }

    fun searchSpots(query: String) {
        viewModelScope.launch {
            val searchResult = withContext(Dispatchers.IO) {
                val realm = realmService.get()
                val spots = realm.searchSpots(query).let {
                    mapper.reverseList(it)
                }
                realm.close()
                spots
            }
            searchSpotsData.postValue(searchResult)
        }
    }

    private fun requestClusterRendering() {
        val projection = googleMap.projection
        val visibleRegion = projection.visibleRegion

        val userClustersVisible =
            userClusters.map { it.apply { isUserCluster = true } }.filter {
                visibleRegion.isInside(it.position)
            }
        renderClusters.apply {
            clear()
            addAll(userClustersVisible)
        }
        val otherClustersVisible =
            regionClusters.filter { visibleRegion.isInside(it.position) }
        renderClusters.addAll(otherClustersVisible)

        tmpNewSpotLocation?.let {
            // The new spot is added without the visibility check used for the other clusters.
            renderClusters.add(DefaultSpotCluster(it))
        }

        clusterManager.apply {
            // Items are cleared before the new set is added, so clusters from an earlier region
            // are removed from the map.
            clearItems()
            addItems(renderClusters)
            cluster()
        }

        visibleClustersData.postValue(renderClusters.toList())
    }

    private fun attachMapListenersAsync(googleMap: GoogleMap) {
        // Detaches camera listeners at once and reattaches only the idle listener 500 ms later, so
        // camera stops in between do not reload clusters.
        googleMap.setOnCameraIdleListener(null)
        googleMap.setOnCameraMoveListener(null)
        handler.postDelayed({
            googleMap.setOnCameraIdleListener {
                loadClustersInCurrentMapRegion()
            }
        }, 500)
    }

    private fun moveCameraToLocation(latLng: LatLng) {
        // Always zooms to level 14, whatever the current zoom.
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                14.0f
            )
        )
    }

    fun moveCameraToLocation(location: LocationModel) {
        // The highlight changes before the camera moves, so the renderer already knows the
        // selected spot when the camera arrives.
        renderer.setHighlightedDiveLocation(location)
        moveCameraToLocation(LatLng(location.latitude, location.longitude))
    }
}

const val TAG = "PickSpotViewModel"
