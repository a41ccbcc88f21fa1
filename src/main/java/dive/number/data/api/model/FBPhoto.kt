/*
 * Picture holder whose data, and so its url, may be null.
 */
package dive.number.data.api.model

data class FBPhoto(val data: FBPhotoData?)
