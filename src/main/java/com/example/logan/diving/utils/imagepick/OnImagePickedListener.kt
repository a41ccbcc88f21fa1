package com.example.logan.diving.utils.imagepick

import android.net.Uri
import java.io.File

/**
 * Told the outcome of a camera or gallery pick and of the crop that follows it.
 */
interface OnImagePickedListener {
    /**
     * requestCode tells the receiver which started request this answer belongs to.
     */
    fun onImagePicked(requestCode: Int, file: File)
    fun onImagePickError(requestCode: Int, e: Exception)
    fun onImagePickClosed(requestCode: Int)
    fun onImageCropped(uri: Uri, file: File)
}
