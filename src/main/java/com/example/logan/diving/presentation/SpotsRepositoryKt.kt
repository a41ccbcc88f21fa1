@file:JvmName("SpotsRepositoryKt")

package com.example.logan.diving.presentation

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.max
import kotlin.math.min

/**
 * Upper bound on spots returned for a zoomed-in region query.
 */
internal const val DISPLAY_LOCATIONS_LIMIT = 100

internal val maximumDistanceSpotIDs = arrayOf(69775, 63751, 8736, 48086, 53556, 60160, 68621, 4281)

/**
 * Includes every maximum-distance ID, so zooming in only adds spots; 63751 appears in both parts
 * and so twice here.
 */
internal val middleDistanceSpotIDs = arrayOf(23677, 22598, 20235, 57193, 34366, 25967, 19798, 12820,
        35157, 61979, 6639, 27171, 69481, 5593, 53647, 62234, 38124, 55420, 34748, 53743, 7441,
        43327, 2897, 33793, 58658, 72114, 63751, 12930, 6082, 69894, 39960, 56704, 31771, 5530,
        58931, 51258, 1981, 44321, 5609, 5936, 40353, 60928, 55181, 66853, 34782, 50900, 5647, 69099,
        24865, 68316, 64804, 14535, 36403, 45223, 46141).plus(maximumDistanceSpotIDs)

/**
 * Includes the middle and maximum sets; duplicate IDs only repeat in the Realm "in" filter.
 */
internal val largeDistanceSpotIDs = arrayOf(24097, 13089, 22601, 62655, 34993, 4986, 7262,
        38098, 28041, 39767, 27777, 44293, 50718, 50707, 44536, 34782, 60875, 3597, 34786, 34787,
        10686, 39952, 60877, 23804, 38122, 63727, 359, 67132, 53746, 9346, 63196, 7491, 12240,
        6077, 22369, 28618, 56697, 29609, 37873, 43840, 40283, 72116, 37647, 46041, 5937, 69776,
        59109, 39497, 1864, 58106, 72122, 22807, 56326, 14106).plus(middleDistanceSpotIDs)

fun VisibleRegion.isInside(latLng: LatLng): Boolean {
    val farLeft = this.farLeft
    // Diagonal corners, as in the repository query, so the bounds cover the region in any corner
    // order.
    val farRight = this.nearRight
    val latitudeStart = min(farRight.latitude, farLeft.latitude)
    val latitudeEnd = max(farRight.latitude, farLeft.latitude)
    val longitudeStart = min(farLeft.longitude, farRight.longitude)
    val longitudeEnd = max(farLeft.longitude, farRight.longitude)

    // Inclusive on both ends, so points on the edge count as inside; like the query, a region
    // crossing the 180th meridian is not handled.
    return latLng.latitude in latitudeStart..latitudeEnd &&
            latLng.longitude in longitudeStart..longitudeEnd
}
