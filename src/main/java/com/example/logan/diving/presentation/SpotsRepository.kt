/*
 * Turns dive locations stored in Realm into cluster items for a Google Maps view. getUserSpots
 * gathers location IDs from the user's dives and loads those locations. getSpotsWith picks what to
 * load by zoom level: either the locations inside the visible region, capped at a limit, or a
 * fixed ID set that grows as zoom rises. Realm results are either mapped before their instance is
 * closed or detached with copyFromRealm, and each location is turned into a DefaultSpotCluster
 * through mapper.reverse. A VisibleRegion extension applies the same bounding-box test in memory.
 */
package com.example.logan.diving.presentation

import com.example.logan.diving.App
import com.example.logan.diving.utils.map.DefaultSpotCluster
import com.google.android.gms.maps.model.LatLng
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

        // With no dives, this returns at once and never opens a Realm instance.
        if (userDives.isEmpty()) return@withContext listOf<DefaultSpotCluster>()

        // Get IDs of the spots
        val spotIDs = userDives
                .filter { it.diveLocation.isLocationValid() }.mapNotNull { it.diveLocation?.locationId }

        // This is reached when no dive has a valid location with a non-null locationId, and again
        // no Realm is opened.
        if (spotIDs.isEmpty()) return@withContext emptyList<DefaultSpotCluster>()

        // Get spots by IDs
        val realm = realmService.get()
        // Mapping happens here, before close on the next line, because managed Realm objects can't
        // be read once their instance is closed.
        val spots = realm.getLocations(spotIDs.toTypedArray())?.map { DefaultSpotCluster(mapper.reverse(it)) }
        realm.close()
        // A null result from getLocations becomes an empty list.
        return@withContext spots ?: emptyList()
    }

    suspend fun getSpotsWith(region: VisibleRegion, zoom: Float): List<DefaultSpotCluster> =
            withContext(Dispatchers.Default) {
                // Create which list of IDs to get by zoom
                val spots = when {
                    // The thresholds are strict and checked from the top. Zoom 10 queries the
                    // region, 8 uses largeDistanceSpotIDs, 5 uses middleDistanceSpotIDs, and
                    // exactly 4.3 falls through to maximumDistanceSpotIDs.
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
                    // The `in` filter matches rows, so an ID listed twice in the array, such as
                    // one shared by two tiers, still yields a single location.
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
                    // farLeft and nearRight are treated as opposite corners of the box. The
                    // min/max calls below order the bounds whichever corner holds the larger
                    // value.
                    val farRight = region.nearRight

                    // Get parts of the bounds, which represent positions in Realm database
                    val latitudeStart = min(farRight.latitude, farLeft.latitude)
                    val latitudeEnd = max(farRight.latitude, farLeft.latitude)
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
                        // At or under the limit, the whole result is copied out of Realm.
                        copyFromRealm(locations)
                    else {
                        val filteredLocations = mutableListOf<RLocation>()
                        // This keeps the first DISPLAY_LOCATIONS_LIMIT rows in query order. For
                        // example, 250 matches keep indices 0 to 99, and only those are copied.
                        for (i in 0 until DISPLAY_LOCATIONS_LIMIT) filteredLocations.add(locations[i])
                        copyFromRealm(filteredLocations)
                    }
                }
            }
}

/**
 * This caps how many region-query locations are returned at high zoom.
 */
internal const val DISPLAY_LOCATIONS_LIMIT = 100

/**
 * This is the smallest ID set, used at zoom 4.3 and below.
 */
internal val maximumDistanceSpotIDs = arrayOf(69775, 63751, 8736, 48086, 53556, 60160, 68621, 4281)

/**
 * plus appends the maximum set, so every spot shown when zoomed out also appears in this tier.
 */
internal val middleDistanceSpotIDs = arrayOf(23677, 22598, 20235, 57193, 34366, 25967, 19798, 12820,
        35157, 61979, 6639, 27171, 69481, 5593, 53647, 62234, 38124, 55420, 34748, 53743, 7441,
        43327, 2897, 33793, 58658, 72114, 63751, 12930, 6082, 69894, 39960, 56704, 31771, 5530,
        58931, 51258, 1981, 44321, 5609, 5936, 40353, 60928, 55181, 66853, 34782, 50900, 5647, 69099,
        24865, 68316, 64804, 14535, 36403, 45223, 46141).plus(maximumDistanceSpotIDs)

/**
 * This set includes the middle set and, through it, the maximum set, so the tiers nest from zoom
 * 4.3 up to 9.5.
 */
internal val largeDistanceSpotIDs = arrayOf(24097, 13089, 22601, 62655, 34993, 4986, 7262,
        38098, 28041, 39767, 27777, 44293, 50718, 50707, 44536, 34782, 60875, 3597, 34786, 34787,
        10686, 39952, 60877, 23804, 38122, 63727, 359, 67132, 53746, 9346, 63196, 7491, 12240,
        6077, 22369, 28618, 56697, 29609, 37873, 43840, 40283, 72116, 37647, 46041, 5937, 69776,
        59109, 39497, 1864, 58106, 72122, 22807, 56326, 14106).plus(middleDistanceSpotIDs)

/**
 * This uses the same corner choice and min/max bounds as getLimitedLocationsWithRegion, so it
 * agrees with that query's box.
 */
fun VisibleRegion.isInside(latLng: LatLng): Boolean {
    val farLeft = this.farLeft
    val farRight = this.nearRight
    val latitudeStart = min(farRight.latitude, farLeft.latitude)
    val latitudeEnd = max(farRight.latitude, farLeft.latitude)
    val longitudeStart = min(farLeft.longitude, farRight.longitude)
    val longitudeEnd = max(farLeft.longitude, farRight.longitude)

    // Both ranges are closed, so a point lying exactly on an edge counts as inside.
    return latLng.latitude in latitudeStart..latitudeEnd &&
            latLng.longitude in longitudeStart..longitudeEnd
}
