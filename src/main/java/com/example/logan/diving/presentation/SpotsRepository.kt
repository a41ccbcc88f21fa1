package com.example.logan.diving.presentation

import com.example.logan.diving.App
import com.example.logan.diving.utils.map.DefaultSpotCluster
import com.google.android.gms.maps.model.VisibleRegion
import dive.number.data.database.RealmService
import dive.number.data.database.dive.RLocation
import dive.number.data.database.dive.isLocationValid
import dive.number.data.database.getLocations
import dive.number.data.mapper.DiveLocationMapper
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Spots repository
 *
 * Gets list of [DefaultSpotCluster]
 *
 */
class SpotsRepository @Inject constructor(private val realmService: RealmService,
                                          private val divesRepository: DivesRepository,
                                          private val mapper: DiveLocationMapper) {

    suspend fun getUserSpots(): List<DefaultSpotCluster> = withContext(Dispatchers.IO) {
        val userDives = divesRepository.getUserDives()

        // No dives means no spots; returns early before opening a Realm instance.
        if (userDives.isEmpty()) return@withContext listOf<DefaultSpotCluster>()

        // Get IDs of the spots
        val spotIDs = userDives
                .filter { it.diveLocation.isLocationValid() }.mapNotNull { it.diveLocation?.locationId }

        // Dives exist but none has a valid location with an ID, so there is nothing to query.
        if (spotIDs.isEmpty()) return@withContext emptyList<DefaultSpotCluster>()

        // Get spots by IDs
        val realm = realmService.get()
        // Mapping happens before close because managed Realm objects become unreadable once the
        // instance is closed; a null result becomes an empty list.
        val spots = realm.getLocations(spotIDs.toTypedArray())?.map { DefaultSpotCluster(mapper.reverse(it)) }
        realm.close()
        return@withContext spots ?: emptyList()
    }

    suspend fun getSpotsWith(region: VisibleRegion, zoom: Float): List<DefaultSpotCluster> =
            withContext(Dispatchers.Default) {
                // Create which list of IDs to get by zoom
                val spots = when {
                    // Zoom thresholds are checked from highest down; above 9.5 the region query
                    // replaces the fixed ID lists, and each lower band uses a smaller predefined
                    // set.
                    zoom > 9.5 -> getLimitedLocationsWithRegion(region)
                    zoom > 6.9 -> getLocationWithIDs(largeDistanceSpotIDs)
                    zoom > 4.3 -> getLocationWithIDs(middleDistanceSpotIDs)
                    else -> getLocationWithIDs(maximumDistanceSpotIDs)
                }

                // Create clusters to display
                return@withContext spots?.map { DefaultSpotCluster(mapper.reverse(it)) } ?: emptyList()
            }

    /**
     * Get spots by list of IDs
     *
     * @param spotIDs IDs of spots to get
     */
    private suspend fun getLocationWithIDs(spotIDs: Array<Int>): List<RLocation> =
            withContext(Dispatchers.IO) {
                with(App.realm) {
                    // An ID missing from the database is just absent from the results, so fewer
                    // spots than IDs may be returned.
                    val results = where(RLocation::class.java).`in`("locationId", spotIDs).findAll()
                    return@withContext copyFromRealm(results)
                }
            }

    /**
     *
     *
     * Get Spots based on [region] visible on the map and
     * limit the output by [DISPLAY_LOCATIONS_LIMIT] for
     * optimization.
     */
    private suspend fun getLimitedLocationsWithRegion(region: VisibleRegion) =
            withContext(Dispatchers.IO) {
                with(App.realm) {
                    // Visible region bounds
                    val farLeft = region.farLeft
                    // The rectangle is built from the far-left and near-right corners, which are
                    // diagonal, so min/max below span the whole region regardless of corner order.
                    val farRight = region.nearRight

                    // Get parts of the bounds, which represent positions in Realm database
                    val latitudeStart = min(farRight.latitude, farLeft.latitude)
                    val latitudeEnd = max(farRight.latitude, farLeft.latitude)
                    // Longitude uses plain min/max, so a region crossing the 180th meridian yields
                    // the wide complement span instead of the visible one.
                    val longitudeStart = min(farLeft.longitude, farRight.longitude)
                    val longitudeEnd = max(farLeft.longitude, farRight.longitude)

                    // Get locations from the bounds
                    val locations =
                            where(RLocation::class.java).
                                    between("latitude", latitudeStart, latitudeEnd).
                                    between("longitude", longitudeStart, longitudeEnd).
                                    findAll()

                    // Check size of the returned list and cut off the ones over the limit
                    return@withContext if (locations.size <= DISPLAY_LOCATIONS_LIMIT)
                        // copyFromRealm detaches the objects so they stay readable after leaving
                        // this IO context and outside Realm's thread confinement.
                        copyFromRealm(locations)
                    else {
                        // Only the first DISPLAY_LOCATIONS_LIMIT results in Realm's returned order
                        // are kept, so 250 matches yield the first 100, not a spatial sample.
                        val filteredLocations = mutableListOf<RLocation>()
                        for (i in 0 until DISPLAY_LOCATIONS_LIMIT) filteredLocations.add(locations[i])
                        copyFromRealm(filteredLocations)
                    }
                }
            }
}
