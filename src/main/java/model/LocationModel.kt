/*
 * Mutable place record with nullable text fields and non-null coordinates.
 */
package model

data class LocationModel (
    var locationId: Int,
    var country: String?,
    var region: String?,
    var location: String?,
    var latitude: Double,
    var longitude: Double,
    var title: String?
)
