/*
 * Holds a picture address that may itself be null.
 */
package dive.number.data.api.model

data class FBPhotoData(val url: String?)
